/*
 * A vertical layout with an XListView that takes all the free height and a centred loading footer
 * beneath it, hidden at first. init stores the activity and source, installs a ListRefreshCallback
 * as the activity's resume callback and starts the list's refresh. The two ListLoadCallback
 * objects and the ListScrollListener given to the list are all bound to this view. startReload
 * resets paging and runs the one shared loadRunnable on a new thread; a result stored by setResult
 * is applied by postUpdate, which posts a ListUpdateRunnable to the main handler so the list
 * changes on the UI thread. Other classes reach the private state through static accessors that
 * take the view.
 */
package cn.ralrotra.client2034370.view;

import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import cn.ralrotra.client2034370.BaseActivity;
import cn.ralrotra.client2034370.R;
import cn.ralrotra.client2034370.component.XListView;

import unnamed.ActionInfo;
import unnamed.ActionItem;
import unnamed.FeedList;
import unnamed.ListLoadCallback;
import unnamed.ListLoadRunnable;
import unnamed.ListRefreshCallback;
import unnamed.ListScrollListener;

/**
 * A content list of an action's source: its feed items or images a page at a time, with
 * pull-to-refresh and a footer that shows while the next page loads.
 */
public class CListFullView extends LinearLayout {
	private BaseActivity activity;
	private XListView listView;
	private TextView footerView;
	private Handler handler = new Handler();
	/**
	 * Null until the first setResult, so postUpdate must not run before it or it throws
	 * NullPointerException.
	 */
	private FeedList result;
	private ArrayList feedItems = new ArrayList();
	private ArrayList imageItems = new ArrayList();
	private String source = "";
	private String query = "";
	/**
	 * Pages count from 1: startReload sets 1 and nextPage adds one, so after startReload and two
	 * nextPage calls the page is 3.
	 */
	private int currentPage = 1;
	private int pageCount = 1;
	/**
	 * -1 means no scroll position recorded yet; startReload puts it back to -1.
	 */
	private int lastFirstVisible = -1;
	private int displayStyle;
	private boolean loading;
	/**
	 * Starts true so the first load is handled as a reload.
	 */
	private boolean reload = true;
	private boolean firstLoad = true;
	/**
	 * One runnable serves every load thread; startReload does not check loading, so two quick
	 * reloads run it on two threads at once.
	 */
	private ListLoadRunnable loadRunnable = new ListLoadRunnable(this);

	public CListFullView(Context context) {
		super(context);
		setOrientation(VERTICAL);
		this.listView = new XListView(context);
		this.listView.setCallbacks(new ListLoadCallback(this), new ListLoadCallback(this), new ListScrollListener(this));
		// Height 0 with weight 1 gives the list whatever height the wrap-content footer leaves.
		addView(this.listView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
		this.footerView = new TextView(context);
		this.footerView.setGravity(Gravity.CENTER);
		this.footerView.setText(R.string.loading);
		this.footerView.setVisibility(View.GONE);
		addView(this.footerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}

	/** Shows the list of the action's source and loads its first page. */
	public void init(BaseActivity activity, ActionItem action) {
		this.activity = activity;
		this.source = action.sourceId;
		activity.resumeCallback = new ListRefreshCallback(this);
		// No thread is started here; loading begins from the list's refresh.
		this.listView.startRefresh();
	}

	/** A failed load: the refresh ends, the message row takes the list's place. */
	public void showStatus(ActionInfo info) {
		// The info argument is not read; only the refresh indicator stops and the footer hides.
		refreshComplete(this);
		this.footerView.setVisibility(View.GONE);
	}

	public static void startReload(CListFullView view) {
		view.reload = true;
		view.currentPage = 1;
		view.lastFirstVisible = -1;
		new Thread(view.loadRunnable).start();
	}

	public static void refreshComplete(CListFullView view) {
		view.listView.stopRefresh();
	}

	public static void postUpdate(CListFullView view) {
		// Page count and display style are copied on the calling thread before the UI update is
		// posted, so the runnable sees them already set.
		view.pageCount = view.result.pageCount;
		view.displayStyle = view.result.displayStyle;
		view.handler.post(new unnamed.ListUpdateRunnable(view));
	}

	public static void nextPage(CListFullView view) {
		view.currentPage++;
	}

	public static BaseActivity getActivity(CListFullView view) {
		return view.activity;
	}

	public static XListView getListView(CListFullView view) {
		return view.listView;
	}

	public static View getFooterView(CListFullView view) {
		return view.footerView;
	}

	public static Handler getHandler(CListFullView view) {
		return view.handler;
	}

	public static FeedList getResult(CListFullView view) {
		return view.result;
	}

	public static void setResult(CListFullView view, FeedList result) {
		view.result = result;
	}

	public static ArrayList getFeedItems(CListFullView view) {
		return view.feedItems;
	}

	public static ArrayList getImageItems(CListFullView view) {
		return view.imageItems;
	}

	public static String getSource(CListFullView view) {
		return view.source;
	}

	public static String getQuery(CListFullView view) {
		return view.query;
	}

	public static int getCurrentPage(CListFullView view) {
		return view.currentPage;
	}

	public static int getPageCount(CListFullView view) {
		return view.pageCount;
	}

	public static int getDisplayStyle(CListFullView view) {
		return view.displayStyle;
	}

	public static int getLastFirstVisible(CListFullView view) {
		return view.lastFirstVisible;
	}

	public static void setLastFirstVisible(CListFullView view, int position) {
		view.lastFirstVisible = position;
	}

	public static boolean isLoading(CListFullView view) {
		return view.loading;
	}

	public static void setLoading(CListFullView view, boolean loading) {
		view.loading = loading;
	}

	public static boolean isReload(CListFullView view) {
		return view.reload;
	}

	public static void setReload(CListFullView view, boolean reload) {
		view.reload = reload;
	}

	public static void setFirstLoad(CListFullView view, boolean firstLoad) {
		view.firstLoad = firstLoad;
	}

	public static Runnable getLoadRunnable(CListFullView view) {
		return view.loadRunnable;
	}
}
