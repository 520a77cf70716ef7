/*
 * Loads and shows one person's detail. show builds a vertical layout with a phone line over a web
 * view, creates the progress dialog and starts the first load. Each load registers a reload
 * callback on the activity, shows the dialog and runs the load task on a new thread. Once the task
 * has stored the detail, showDetailPage moves to the UI thread to fill the phone and the page; a
 * refused load goes to showResult.
 */
package cn.ralrotra.client2034370.view;

import android.content.Context;
import android.os.Handler;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralrotra.client2034370.BaseActivity;

import unnamed.ActionInfo;
import unnamed.ActionItem;
import unnamed.ActionLauncher;
import unnamed.ContentInfo;
import unnamed.LoadingDialog;
import unnamed.PersonDetailLoadTask;
import unnamed.PersonDetailReloadCallback;
import unnamed.PersonDetailShowCallback;

/**
 * A person's detail: loads the page from the server and shows the person's phone above it, the
 * name in the title bar. A refused load shows the server's message and actions; a failed one
 * offers retry and exit.
 */
public class PersonDetailPageView extends LinearLayout {
	private BaseActivity context;
	private ActionItem pageData;
	private ContentInfo detailData;
	private boolean loading;
	private LoadingDialog progressDialog;
	/**
	 * Made with the view and reused by every refresh, so each reload runs the same task object.
	 */
	private Runnable reloadTask = new PersonDetailLoadTask(this);
	/**
	 * Posts to the thread that built the view; showDetailPage uses it to reach the UI from the
	 * load thread.
	 */
	private final Handler handler = new Handler();
	public TextView phoneView;
	public WebView webView;

	public PersonDetailPageView(Context context) {
		// Builds no children. show must run before refreshDetail, because refreshDetail needs the
		// progress dialog that show creates.
		super(context);
	}

	public void show(BaseActivity activity, ActionItem item) {
		this.pageData = item;
		setOrientation(VERTICAL);
		this.phoneView = new TextView(activity);
		this.webView = new WebView(activity);
		addView(this.phoneView);
		// Added in this order, the phone line sits above the page.
		addView(this.webView);
		this.progressDialog = LoadingDialog.create(activity);
		refreshDetail(this, activity);
	}

	/** Loads the detail anew for the page's activity. */
	public static void refreshDetail(PersonDetailPageView view, BaseActivity activity) {
		// Stores the activity of the latest load, which getContext then returns to the task and
		// callbacks.
		view.context = activity;
		activity.reloadCallback = new PersonDetailReloadCallback(view);
		view.progressDialog.show();
		new Thread(view.reloadTask).start();
	}

	public static BaseActivity getContext(PersonDetailPageView view) {
		return view.context;
	}

	public static ActionItem getPageData(PersonDetailPageView view) {
		return view.pageData;
	}

	public static ContentInfo getDetailData(PersonDetailPageView view) {
		return view.detailData;
	}

	public static void setDetailData(PersonDetailPageView view, ContentInfo detailData) {
		view.detailData = detailData;
	}

	public static boolean isLoading(PersonDetailPageView view) {
		return view.loading;
	}

	public static void setLoading(PersonDetailPageView view, boolean loading) {
		view.loading = loading;
	}

	public static Handler getHandler(PersonDetailPageView view) {
		return view.handler;
	}

	public static LoadingDialog getProgressDialog(PersonDetailPageView view) {
		return view.progressDialog;
	}

	public static Runnable getReloadTask(PersonDetailPageView view) {
		return view.reloadTask;
	}

	/** Shows the loaded detail with the person's phone. */
	public static void showDetailPage(final PersonDetailPageView view, final BaseActivity activity, final String phone) {
		view.handler.post(new Runnable() {
			public void run() {
				// The show callback is stored on the activity and also run at once, before the
				// page is filled.
				activity.resumeCallback = new PersonDetailShowCallback(view);
				activity.resumeCallback.onAction();
				view.phoneView.setText(phone);
				// Reads detailData when the posted code runs, so setDetailData must come before
				// this post.
				view.webView.loadDataWithBaseURL("", view.detailData.html, "text/html", "utf-8", "");
			}
		});
	}

	public void showResult(BaseActivity activity, ActionInfo info) {
		this.loading = false;
		this.progressDialog.dismiss();
		// The refusal is passed on with the activity's reload callback, which refreshDetail set to
		// reload this view.
		ActionLauncher.showResult(activity, info, activity.reloadCallback);
	}
}
