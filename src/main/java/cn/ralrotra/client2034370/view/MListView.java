/*
 * Shows a coupon list's products in an XListView filling this layout. init takes a first page
 * already loaded, reads its paging, installs pull-to-refresh and load-more callbacks, and runs
 * ListDataUpdater at once. startLoad fetches the current page on a new thread; scheduleUpdate
 * posts the display and the end of the refresh. The accessors expose the state to those helpers.
 */
package cn.ralrotra.client2034370.view;

import android.content.Context;
import android.os.Handler;
import android.widget.LinearLayout;

import java.util.ArrayList;

import cn.ralrotra.client2034370.BaseActivity;
import cn.ralrotra.client2034370.component.XListView;

import unnamed.ActionItem;
import unnamed.ReloadCallback;
import unnamed.CouponListResult;
import unnamed.ListAdapter;
import unnamed.ListConfig;
import unnamed.ListDataUpdater;
import unnamed.CouponListLoadRunnable;
import unnamed.ListRefreshTask;

/**
 * The products of a coupon list: the first page as the loader task brought it, pull-to-refresh
 * for page 1 and the footer for the next page, until the last one.
 */
public class MListView extends LinearLayout {
	private BaseActivity activity;
	private ActionItem request;
	private XListView listView;
	private ListAdapter adapter;
	private ArrayList items = new ArrayList();
	private CouponListResult result;
	private ListConfig listConfig = new ListConfig();
	private Handler handler = new Handler();
	private int page = 1;
	private int totalPages = 1;

	public MListView(Context context) {
		super(context);
		this.listView = new XListView(context);
		addView(this.listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public void init(BaseActivity activity, ActionItem action, CouponListResult list) {
		this.activity = activity;
		this.request = action;
		this.result = list;
		// Without paging, page and totalPages stay 1, so the list counts as fully loaded.
		if (list.paging != null) {
			this.page = list.paging.page;
			this.totalPages = list.paging.totalPages;
		}
		// Page 1 of 3 leaves more to load; page 3 of 3 marks the list as fully loaded.
		this.listView.allLoaded = this.page >= this.totalPages;
		this.listView.setCallbacks(new ReloadCallback() {
			public void reload() {
				// Refresh starts again from page 1; load-more below raises page before posting, so
				// ListRefreshTask sees the page to fetch.
				page = 1;
				handler.post(new ListRefreshTask(MListView.this));
			}
		}, new ReloadCallback() {
			public void reload() {
				page++;
				handler.post(new ListRefreshTask(MListView.this));
			}
		}, null);
		// Run directly on the calling thread, not posted, so its work is done before init returns.
		new ListDataUpdater(this).run();
	}

	/** Loads the current page off the UI thread. */
	public static void startLoad(MListView view) {
		// The refresh indicator is stopped before the worker starts.
		view.listView.stopRefresh();
		new Thread(new CouponListLoadRunnable(view)).start();
	}

	/** Shows the loaded page, then ends the refresh. */
	public static void scheduleUpdate(final MListView view) {
		// Both posts run in order on the handler's thread, so the refresh ends only after the
		// update has run.
		view.handler.post(new ListDataUpdater(view));
		view.handler.post(new Runnable() {
			public void run() {
				view.listView.stopRefresh();
			}
		});
	}

	public static BaseActivity getActivity(MListView view) {
		return view.activity;
	}

	public static ActionItem getRequest(MListView view) {
		return view.request;
	}

	public static XListView getListView(MListView view) {
		return view.listView;
	}

	public static Handler getHandler(MListView view) {
		return view.handler;
	}

	public static ListAdapter getAdapter(MListView view) {
		return view.adapter;
	}

	public static void setAdapter(MListView view, ListAdapter adapter) {
		view.adapter = adapter;
	}

	public static ArrayList getItems(MListView view) {
		return view.items;
	}

	public static void setItems(MListView view, ArrayList items) {
		view.items = items;
	}

	public static ListConfig getListConfig(MListView view) {
		return view.listConfig;
	}

	public static CouponListResult getResult(MListView view) {
		return view.result;
	}

	public static void setResult(MListView view, CouponListResult result) {
		view.result = result;
	}

	public static int getPage(MListView view) {
		return view.page;
	}

	public static void setPage(MListView view, int page) {
		view.page = page;
	}

	/**
	 * Returns totalPages, the count of pages.
	 */
	public static int getLastPage(MListView view) {
		return view.totalPages;
	}

	public static void setTotalPages(MListView view, int totalPages) {
		view.totalPages = totalPages;
	}
}
