/*
 * Loads and shows a paged comment list. setData inflates the layout, finds its views, wires the
 * scroll, filter and send controls and the activity's result handler, then loads the first page.
 * Each load runs on a new thread. loading blocks a second page request while one is out,
 * refreshing tells whether the answer replaces the list or adds to it, and pageIndex names the
 * page asked for. The load tasks store their answer with setCommentPage and call updateList to
 * apply it on the UI thread.
 */
package cn.ralrotra.client2034370.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;

import cn.ralrotra.client2034370.BaseActivity;
import cn.ralrotra.client2034370.R;
import cn.ralrotra.client2034370.component.XListView;

import unnamed.ActionItem;
import unnamed.CommentDialogDismissListener;
import unnamed.CommentListResultHandler;
import unnamed.CommentListUpdateTask;
import unnamed.CommentListViewAdapter;
import unnamed.CommentLoadRunnable;
import unnamed.CommentLoadTask;
import unnamed.CommentPage;
import unnamed.CommentRefreshTask;
import unnamed.CommentSendTask;
import unnamed.ListConfig;
import unnamed.LoadingDialog;

/**
 * The comments that an action names ("&ItemID=..&ShopID=.."), twenty a page, more as the list
 * scrolls to its end: a filter between all comments and one's own, a 140-character box to post,
 * and on each row reply, delete (one's own) and, for an item's comments (type 222), approve.
 */
public class WeShopCommentListView extends LinearLayout {
	private BaseActivity activity;
	private ActionItem actionItem;
	/**
	 * Copied from the item's actionParam in setData.
	 */
	private String baseUrl;
	private final Handler uiHandler = new Handler();
	private InputMethodManager inputMethodManager;
	private LoadingDialog progressDialog;
	private XListView listView;
	private ImageView filterIcon;
	private EditText commentInput;
	private ListConfig listConfig = new ListConfig();

	/**
	 * Final, so the same list serves the view's whole life and is changed in place.
	 */
	private final ArrayList comments = new ArrayList();
	private CommentPage commentPage;
	private CommentListViewAdapter commentAdapter;
	private int pageIndex = 1;
	private int pageCount;
	private boolean loading;
	/**
	 * True at the start, so the first answer is treated as a replacement of the list.
	 */
	private boolean refreshing = true;
	private boolean selfOnly;

	private String replyPrefix;
	private long replyId;
	private long replyUserId;

	public WeShopCommentListView(Context context) {
		super(context);
		// Only the input manager is taken here; every other view and the dialog exist only after
		// setData.
		this.inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
	}

	/** Shows the comments that item names in activity and loads their first page. */
	public void setData(BaseActivity activity, ActionItem item) {
		this.activity = activity;
		this.actionItem = item;
		this.baseUrl = item.actionParam;
		this.progressDialog = LoadingDialog.create(activity);
		// Inflated into this view before the findViewById calls below, which depend on it.
		LayoutInflater.from(activity).inflate(R.layout.weshop_comment_list, this);
		this.listView = (XListView) findViewById(R.id.comment_list);
		this.filterIcon = (ImageView) findViewById(R.id.comment_list_filter_icon);
		this.commentInput = (EditText) findViewById(R.id.comment_list_input);
		this.listView.setOnScrollListener(new AbsListView.OnScrollListener() {
			public void onScrollStateChanged(AbsListView view, int scrollState) {
			}

			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				// Fires when the last row is on screen; for example, first 5, 15 visible and 20 in
				// total reach the end, so the next page is asked for when no load is out and the
				// list is not marked allLoaded. The check on totalItemCount keeps an empty list
				// from asking.
				if (totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount && !loading && !listView.allLoaded) {
					loadMore();
				}
			}
		});
		this.filterIcon.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Shown before the load thread starts, so the dialog is up while the filter's load
				// runs.
				progressDialog.show();
				new Thread(new CommentLoadTask(WeShopCommentListView.this)).start();
			}
		});
		findViewById(R.id.comment_list_send).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Blank or whitespace-only text sends nothing.
				if (commentInput.getText().toString().trim().length() > 0) {
					new Thread(new CommentSendTask(WeShopCommentListView.this)).start();
				}
			}
		});
		// Replaces the activity's result callback with this list's handler.
		activity.resultCallback = new CommentListResultHandler(this);
		reloadComments(this);
	}

	/** Asks for the next page, unless one is on its way. */
	private void loadMore() {
		// Set before the thread starts, so scroll events during the load do not start another one.
		this.loading = true;
		// Cleared so that the answer is added below the comments already shown.
		this.refreshing = false;
		// Advanced before the request, so the runnable asks for the page after the last one shown;
		// for example, with pageIndex at 2 it asks for page 3.
		this.pageIndex++;
		new Thread(new CommentLoadRunnable(this)).start();
	}

	/** Loads the first page again in place of the list. */
	public static void reloadComments(WeShopCommentListView view) {
		view.loading = true;
		view.refreshing = true;
		// Back to the first page, with refreshing set so that the answer replaces the list.
		view.pageIndex = 1;
		new Thread(new CommentLoadRunnable(view)).start();
	}

	/** A screen opened from the list came back with a change: the first page is read again. */
	public static void refreshAfterResult(WeShopCommentListView view) {
		new Thread(new CommentRefreshTask(view)).start();
	}

	/** Shows the stored page on the UI thread. */
	public static void updateList(WeShopCommentListView view) {
		// Reached from the load threads; the list update itself runs on the handler's thread.
		view.uiHandler.post(new CommentListUpdateTask(view));
	}

	public static void showMessage(WeShopCommentListView view, Context context, String message) {
		// The OK button's listener gets the view.
		new AlertDialog.Builder(context).setTitle(R.string.prompt).setMessage(message)
				.setPositiveButton(R.string.global_ok, new CommentDialogDismissListener(view)).show();
	}

	public static BaseActivity getActivity(WeShopCommentListView view) {
		return view.activity;
	}

	public static ActionItem getActionItem(WeShopCommentListView view) {
		return view.actionItem;
	}

	public static String getBaseUrl(WeShopCommentListView view) {
		return view.baseUrl;
	}

	public static Handler getUiHandler(WeShopCommentListView view) {
		return view.uiHandler;
	}

	public static InputMethodManager getInputMethodManager(WeShopCommentListView view) {
		return view.inputMethodManager;
	}

	public static LoadingDialog getProgressDialog(WeShopCommentListView view) {
		return view.progressDialog;
	}

	public static XListView getListView(WeShopCommentListView view) {
		return view.listView;
	}

	public static ListConfig getListConfig(WeShopCommentListView view) {
		return view.listConfig;
	}

	public static ImageView getFilterIcon(WeShopCommentListView view) {
		return view.filterIcon;
	}

	public static EditText getCommentInput(WeShopCommentListView view) {
		return view.commentInput;
	}

	public static ArrayList getComments(WeShopCommentListView view) {
		return view.comments;
	}

	public static CommentPage getCommentPage(WeShopCommentListView view) {
		return view.commentPage;
	}

	public static void setCommentPage(WeShopCommentListView view, CommentPage page) {
		view.commentPage = page;
	}

	public static CommentListViewAdapter getCommentAdapter(WeShopCommentListView view) {
		return view.commentAdapter;
	}

	public static void setCommentAdapter(WeShopCommentListView view, CommentListViewAdapter adapter) {
		view.commentAdapter = adapter;
	}

	public static int getPageIndex(WeShopCommentListView view) {
		return view.pageIndex;
	}

	public static void setPageIndex(WeShopCommentListView view, int index) {
		view.pageIndex = index;
	}

	public static int getPageCount(WeShopCommentListView view) {
		return view.pageCount;
	}

	public static void setPageCount(WeShopCommentListView view, int count) {
		view.pageCount = count;
	}

	public static void setLoading(WeShopCommentListView view, boolean loading) {
		view.loading = loading;
	}

	public static boolean isRefreshing(WeShopCommentListView view) {
		return view.refreshing;
	}

	public static boolean isSelfOnly(WeShopCommentListView view) {
		return view.selfOnly;
	}

	public static void setSelfOnly(WeShopCommentListView view, boolean selfOnly) {
		view.selfOnly = selfOnly;
	}

	public static String getReplyPrefix(WeShopCommentListView view) {
		return view.replyPrefix;
	}

	public static void setReplyPrefix(WeShopCommentListView view, String prefix) {
		view.replyPrefix = prefix;
	}

	public static long getReplyId(WeShopCommentListView view) {
		return view.replyId;
	}

	public static void setReplyId(WeShopCommentListView view, long id) {
		view.replyId = id;
	}

	public static long getReplyUserId(WeShopCommentListView view) {
		return view.replyUserId;
	}

	public static void setReplyUserId(WeShopCommentListView view, long id) {
		view.replyUserId = id;
	}
}
