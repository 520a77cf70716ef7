/*
 * Builds a paged list of orders inside a RelativeLayout. The constructor inflates the layout and
 * finds the list, loading and empty views. init must follow: it sets the activity, the hint texts,
 * the two home buttons, the activity's result callback and the scroll listener, then hands the
 * first MyOrderResult to WeShopMyOrderHolder. showOrder resets paging to page 1. Later pages are
 * fetched by OrderLoadRunnable on a new thread and come back through onOrdersLoaded, which posts
 * showLoaded to the UI handler. The runnables, adapter and callbacks are built with this view and
 * work on its list, page, result and loading flag through the static accessors.
 */
package cn.ralrotra.client2034370.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import cn.ralrotra.client2034370.BaseActivity;
import cn.ralrotra.client2034370.R;
import cn.ralrotra.client2034370.component.LayoutRelative;

import unnamed.ListConfig;
import unnamed.MyOrderDismissDialogListener;
import unnamed.MyOrderResult;
import unnamed.OpenMainOnClickListener;
import unnamed.OrderListAdapter;
import unnamed.OrderListUpdateRunnable;
import unnamed.OrderLoadRunnable;
import unnamed.OrderResultListener;
import unnamed.ReturnHomeListener;
import unnamed.WeShopMyOrderHolder;

/**
 * My orders of one state: the state's hint over the order list, 20 orders a page; scrolling to the
 * end loads the next page. An empty state shows its hint with the way back home; a screen opened
 * from the list that comes back with result 60235 reloads it.
 */
public class WeShopMyOrderView extends RelativeLayout {
	private BaseActivity activity;
	/**
	 * Bound to the looper of the thread that constructs the view; onOrdersLoaded posts through it.
	 */
	private Handler uiHandler = new Handler();
	private ListView listView;
	private View loadingView;
	private View emptyView;
	private OrderListAdapter orderAdapter;
	/**
	 * The rows shown, filled by OrderListUpdateRunnable. Whether it is empty decides the empty
	 * view.
	 */
	private ArrayList orderList = new ArrayList();
	/**
	 * The last page received. Its order count decides whether scrolling to the end asks for more.
	 */
	private MyOrderResult orderResult;
	private ListConfig listConfig = new ListConfig();
	/**
	 * One runnable is reused for every page, run on a fresh Thread each time.
	 */
	private OrderLoadRunnable loadTask = new OrderLoadRunnable(this);
	private int page = 1;
	/**
	 * Prevents a second page request while one is running. The scroll listener sets it, and only
	 * setLoading clears it.
	 */
	private boolean loading;

	public WeShopMyOrderView(Context context) {
		super(context);
		inflate(context, R.layout.weshop_my_order, this);
		this.listView = (ListView) findViewById(R.id.myorder_list);
		this.loadingView = findViewById(R.id.myorder_loading);
		this.emptyView = findViewById(R.id.myorder_empty);
	}

	public void init(BaseActivity activity, MyOrderResult order, String hint, String state) {
		this.activity = activity;
		TextView hintView = (TextView) findViewById(R.id.myorder_hint);
		hintView.setText(hint);
		// A null hint hides the header line; the empty view's hint gets the same text either way.
		hintView.setVisibility(hint == null ? View.GONE : View.VISIBLE);
		((TextView) findViewById(R.id.myorder_empty_hint)).setText(hint);
		findViewById(R.id.myorder_home).setOnClickListener(new OpenMainOnClickListener(this));
		findViewById(R.id.myorder_empty_home).setOnClickListener(new ReturnHomeListener(this));
		// This replaces whatever callback the activity held, so results from screens opened here
		// reach this view.
		activity.resultCallback = new OrderResultListener(this);
		this.listView.setOnScrollListener(new AbsListView.OnScrollListener() {
			public void onScrollStateChanged(AbsListView view, int scrollState) {
			}

			public void onScroll(AbsListView view, int first, int visible, int total) {
				// A full last page means there may be more.
				if (total > 0 && first + visible >= total && !loading && orderResult.orders.size() >= 20) {
					// Example: with 20 rows, the first visible at 12 and 8 visible, 12 + 8 >= 20,
					// so page goes from 1 to 2 and one thread starts. The flag stops further
					// scroll events from starting another.
					loading = true;
					page++;
					loadingView.setVisibility(View.VISIBLE);
					new Thread(loadTask).start();
				}
			}
		});
		new WeShopMyOrderHolder(this).dispatch(order);
	}

	/** Shows the first page. */
	public void showOrder(MyOrderResult order) {
		this.orderResult = order;
		// Resetting to page 1 means that a reload starts paging again from the first page.
		this.page = 1;
		showLoaded();
	}

	private void showLoaded() {
		// This runs synchronously on the caller's thread, and showLoaded touches views, so it must
		// be called on the UI thread, as onOrdersLoaded arranges.
		new OrderListUpdateRunnable(this).run();
		// The adapter can still be null here; it is only set through setOrderAdapter.
		if (this.orderAdapter != null) {
			this.orderAdapter.notifyDataSetChanged();
		}
		this.emptyView.setVisibility(this.orderList.isEmpty() ? View.VISIBLE : View.GONE);
	}

	/** A page has loaded (off the UI thread): it joins the list on the UI thread. */
	public static void onOrdersLoaded(final WeShopMyOrderView view) {
		view.uiHandler.post(new Runnable() {
			public void run() {
				view.showLoaded();
			}
		});
	}

	public static void showMessage(WeShopMyOrderView view, BaseActivity activity, String message) {
		// The loading row is hidden before the dialog shows, so a failed page does not leave it
		// visible.
		view.loadingView.setVisibility(View.GONE);
		new AlertDialog.Builder(activity).setTitle(R.string.prompt).setMessage(message)
				.setPositiveButton(R.string.global_ok, new MyOrderDismissDialogListener(view)).show();
	}

	public static BaseActivity getActivity(WeShopMyOrderView view) {
		return view.activity;
	}

	public static LayoutRelative getContainer(WeShopMyOrderView view) {
		// Needs init to have run, because activity is null before that.
		return view.activity.container;
	}

	public static Handler getUiHandler(WeShopMyOrderView view) {
		return view.uiHandler;
	}

	public static View getLoadingView(WeShopMyOrderView view) {
		return view.loadingView;
	}

	public static ListView getListView(WeShopMyOrderView view) {
		return view.listView;
	}

	public static ListConfig getListConfig(WeShopMyOrderView view) {
		return view.listConfig;
	}

	public static ArrayList getOrderList(WeShopMyOrderView view) {
		return view.orderList;
	}

	public static MyOrderResult getOrderResult(WeShopMyOrderView view) {
		return view.orderResult;
	}

	public static void setOrderResult(WeShopMyOrderView view, MyOrderResult result) {
		view.orderResult = result;
	}

	public static OrderListAdapter getOrderAdapter(WeShopMyOrderView view) {
		return view.orderAdapter;
	}

	public static void setOrderAdapter(WeShopMyOrderView view, OrderListAdapter adapter) {
		view.orderAdapter = adapter;
	}

	public static int getPage(WeShopMyOrderView view) {
		return view.page;
	}

	public static void setPage(WeShopMyOrderView view, int page) {
		view.page = page;
	}

	public static void setLoading(WeShopMyOrderView view, boolean loading) {
		view.loading = loading;
	}

	public static OrderLoadRunnable getLoadTask(WeShopMyOrderView view) {
		return view.loadTask;
	}
}
