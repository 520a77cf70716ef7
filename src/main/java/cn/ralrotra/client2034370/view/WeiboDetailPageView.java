/*
 * Shows a weibo post's HTML in a WebView inside this frame. show builds the dialog and WebView and
 * calls setPresenter, which stores the activity, sets its reloadCallback, shows the dialog and
 * starts HtmlLoadRunnable on a new thread. The loader works through the static accessors, storing
 * the result with setResult and then calling setContent or showResult. setContent posts to the
 * handler made on the constructing thread, so the WebView is touched only there.
 */
package cn.ralrotra.client2034370.view;

import android.content.Context;
import android.os.Handler;
import android.webkit.WebView;
import android.widget.FrameLayout;

import cn.ralrotra.client2034370.BaseActivity;

import unnamed.ActionInfo;
import unnamed.ActionItem;
import unnamed.ActionLauncher;
import unnamed.ContentInfo;
import unnamed.HtmlLoadRunnable;
import unnamed.LoadingDialog;
import unnamed.WeiboDetailRefreshListener;
import unnamed.WeiboDetailReloadListener;

/**
 * A weibo post's detail: loads its HTML from the server and shows it, its title in the title bar.
 * A refused load shows the server's message and actions; a failed one offers retry and exit.
 */
public class WeiboDetailPageView extends FrameLayout {
	private BaseActivity presenter;
	private ActionItem request;
	private ContentInfo result;
	/**
	 * Read and set only through isLoading and setLoading; showResult clears it.
	 */
	private boolean loading;
	private LoadingDialog dialog;
	private WebView webView;
	/**
	 * Bound to the thread that constructs the view; setContent's work runs there.
	 */
	private final Handler handler = new Handler();

	public WeiboDetailPageView(Context context) {
		super(context);
	}

	/**
	 * Each call adds a new WebView and starts another load.
	 */
	public void show(BaseActivity activity, ActionItem item) {
		this.request = item;
		this.dialog = LoadingDialog.create(activity);
		this.webView = new WebView(activity);
		addView(this.webView);
		setPresenter(this, activity);
	}

	/** Takes the page's activity and loads the detail for it. */
	public static void setPresenter(WeiboDetailPageView view, BaseActivity activity) {
		view.presenter = activity;
		// Makes the activity's reload action reload this view; showResult hands this callback over
		// for its retry.
		activity.reloadCallback = new WeiboDetailReloadListener(view);
		view.dialog.show();
		// The load runs off the calling thread, so the dialog stays up until showResult or the
		// loader closes it.
		new Thread(new HtmlLoadRunnable(view)).start();
	}

	public static BaseActivity getPresenter(WeiboDetailPageView view) {
		return view.presenter;
	}

	public static ActionItem getRequest(WeiboDetailPageView view) {
		return view.request;
	}

	public static ContentInfo getResult(WeiboDetailPageView view) {
		return view.result;
	}

	public static void setResult(WeiboDetailPageView view, ContentInfo result) {
		view.result = result;
	}

	public static boolean isLoading(WeiboDetailPageView view) {
		return view.loading;
	}

	public static void setLoading(WeiboDetailPageView view, boolean loading) {
		view.loading = loading;
	}

	public static Handler getHandler(WeiboDetailPageView view) {
		return view.handler;
	}

	public static LoadingDialog getDialog(WeiboDetailPageView view) {
		return view.dialog;
	}

	/** Shows the loaded detail under its title. */
	public static void setContent(final WeiboDetailPageView view, final BaseActivity activity, final String title) {
		view.handler.post(new Runnable() {
			public void run() {
				// The refresh listener is stored on the activity and also run at once, before the
				// page loads.
				activity.resumeCallback = new WeiboDetailRefreshListener(view);
				activity.resumeCallback.onAction();
				activity.titleText.setText(title);
				// An empty base URL and utf-8 are passed, so the HTML is shown as given.
				view.webView.loadDataWithBaseURL("", view.result.html, "text/html", "utf-8", "");
			}
		});
	}

	/**
	 * Clears the loading flag and closes the dialog before ActionLauncher shows the message and
	 * its actions.
	 */
	public void showResult(BaseActivity activity, ActionInfo info) {
		this.loading = false;
		this.dialog.dismiss();
		ActionLauncher.showResult(activity, info, activity.reloadCallback);
	}
}
