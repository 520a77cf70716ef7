/*
 * Shows a module page in two stacked layers inside a frame: a JavaScript-enabled web view and,
 * above it, a vertical layout for native content. showPage stores the activity, item and loaded
 * page, installs a reload callback on the activity and runs the content loader at once on the
 * caller's thread. A reload shows the progress dialog and runs the load task on a new thread. On
 * success the content loader is posted to the UI handler, and onContentReady closes the dialog.
 * The static accessors expose the view's state to the listener, callback and task objects that are
 * built around it.
 */
package cn.ralrotra.client2034370.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;

import cn.ralrotra.client2034370.BaseActivity;
import cn.ralrotra.client2034370.R;

import unnamed.ActionGridAdapter;
import unnamed.ActionInfo;
import unnamed.ActionItem;
import unnamed.LoadingDialog;
import unnamed.ModulePageChoiceListener;
import unnamed.ModulePageContentLoader;
import unnamed.ModulePageDownloadListener;
import unnamed.ModulePageLoadTask;
import unnamed.ModulePageReloadCallback;
import unnamed.ModulePageWebViewClient;
import unnamed.PageResult;

/**
 * A module page: the page's raw HTML in its web view, or its native content (the page's actions,
 * then its inner web page). The page comes loaded; reloading it runs ModulePageLoadTask.
 */
public class ModulePageView extends FrameLayout {
	private BaseActivity activity;
	private ActionItem actionItem;
	private PageResult page;
	private WebView webView;
	private LinearLayout contentLayout;
	private boolean loading;
	/**
	 * Created with the view, so it posts to the thread that built it; onLoadSuccess uses it to
	 * bring the content loader back from the load thread.
	 */
	private Handler uiHandler = new Handler();
	private LoadingDialog progressDialog;
	/**
	 * One task per view, reused on every reload; getLoadTask hands out this same instance.
	 */
	private ModulePageLoadTask loadTask = new ModulePageLoadTask(this);

	public ModulePageView(Context context) {
		super(context);
		this.progressDialog = LoadingDialog.create(context);
		this.webView = new WebView(context);
		this.webView.getSettings().setJavaScriptEnabled(true);
		this.webView.setWebViewClient(new ModulePageWebViewClient(this));
		this.webView.setDownloadListener(new ModulePageDownloadListener(this));
		// Both layers fill the frame. contentLayout is added after the web view, so it is drawn
		// above it.
		addView(this.webView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		this.contentLayout = new LinearLayout(context);
		this.contentLayout.setOrientation(LinearLayout.VERTICAL);
		addView(this.contentLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	/** Shows the loaded page for item; a result that comes back to the activity reloads it. */
	public void showPage(BaseActivity activity, ActionItem item, PageResult page) {
		this.activity = activity;
		this.actionItem = item;
		this.page = page;
		// Replaces any callback the activity held, so a later result reloads this page and not one
		// shown before.
		activity.reloadCallback = new ModulePageReloadCallback(this);
		// Runs synchronously because the page arrives already loaded; only reloads go through the
		// UI handler.
		new ModulePageContentLoader(this).run();
	}

	/** Native content: the page's actions as a grid, then its inner web page. */
	public void render(PageResult page, BaseActivity activity) {
		// Cleared first so that rendering again after a reload replaces the grid and inner page
		// instead of stacking a second set below them.
		this.contentLayout.removeAllViews();
		GridView grid = new GridView(activity);
		// Three actions per row; for example, seven items take three rows.
		grid.setNumColumns(3);
		grid.setAdapter(new ActionGridAdapter(activity, page.items));
		this.contentLayout.addView(grid, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		// When the url is empty, the grid is the only content.
		if (!page.url.equals("")) {
			InnerWebView inner = new InnerWebView(activity);
			// A height of 0 with weight 1 gives the inner page all the height the grid leaves.
			this.contentLayout.addView(inner, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
			inner.loadUrl(page.url);
		}
	}

	/** A refused page: its message, the actions it offers, then retry (or close when retry is not allowed). */
	public void showResult(Activity activity, ActionInfo result) {
		// The load is over once a result arrives: the flag is cleared and the progress dialog
		// closed before the choices are shown.
		this.loading = false;
		this.progressDialog.dismiss();
		// One slot per action plus one more; for example, two actions give three items, with
		// titles at 0 and 1 and retry or close at 2.
		CharSequence[] items = new CharSequence[result.actionItems.size() + 1];
		for (int i = 0; i < result.actionItems.size(); i++) {
			items[i] = ((ActionItem) result.actionItems.get(i)).title;
		}
		// The last slot always holds retry, or close when the result disables retry, after every
		// action title.
		items[items.length - 1] = activity.getString(result.retryDisabled ? R.string.global_close : R.string.global_retry);
		new AlertDialog.Builder(activity).setTitle(result.message)
				.setItems(items, new ModulePageChoiceListener(this, result, activity, items)).show();
	}

	public static void reloadPage(ModulePageView view) {
		// Shown before the thread starts, so it stays up while the task runs; onContentReady or
		// showResult closes it.
		view.progressDialog.show();
		new Thread(view.loadTask).start();
	}

	public static void onLoadSuccess(ModulePageView view) {
		// Reached from the load thread; posting moves the rebuild onto the handler's thread.
		view.uiHandler.post(new ModulePageContentLoader(view));
	}

	public static void onContentReady(ModulePageView view) {
		view.progressDialog.dismiss();
	}

	public static ModulePageLoadTask getLoadTask(ModulePageView view) {
		return view.loadTask;
	}

	public static PageResult getPageData(ModulePageView view) {
		return view.page;
	}

	public static void setPageResult(ModulePageView view, PageResult page) {
		view.page = page;
	}

	public static LinearLayout getContentLayout(ModulePageView view) {
		return view.contentLayout;
	}

	public static WebView getWebView(ModulePageView view) {
		return view.webView;
	}

	public static BaseActivity getActivity(ModulePageView view) {
		return view.activity;
	}

	/**
	 * Returns its argument unchanged.
	 */
	public static ModulePageView getPageRenderer(ModulePageView view) {
		return view;
	}

	public static boolean isLoading(ModulePageView view) {
		return view.loading;
	}

	public static void setLoading(ModulePageView view, boolean loading) {
		view.loading = loading;
	}

	/**
	 * Reads actionItem, which only showPage sets, so this needs showPage to have run first.
	 */
	public static String getRequestUrl(ModulePageView view) {
		return view.actionItem.url;
	}

	public static String getRequestParams(ModulePageView view) {
		return view.actionItem.actionParam;
	}

	public static Handler getUiHandler(ModulePageView view) {
		return view.uiHandler;
	}

	public static LoadingDialog getProgressDialog(ModulePageView view) {
		return view.progressDialog;
	}
}
