/*
 * Shows friends' dynamics in a list with a refresh line as header and a load-more line as footer.
 * bind takes the first page's items and paging from a FriendDynamicInfo and posts a reload task.
 * Refresh and load-more each start their own task on a new thread, and each task is given this
 * view. updateLoadingState resets both lines' text from pagingState.hasMore.
 */
package cn.ralrotra.client2034370.view;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import cn.ralrotra.client2034370.BaseActivity;
import cn.ralrotra.client2034370.R;

import unnamed.FriendDynamicAdapter;
import unnamed.FriendDynamicInfo;
import unnamed.FriendDynamicLoadMoreTask;
import unnamed.FriendDynamicRefreshTask;
import unnamed.FriendDynamicReloadTask;

/**
 * Friends' dynamics: the list that FriendDynamicLoadTask loaded, a refresh line on top that
 * reloads page 1 and a load-more line below that appends the next page.
 */
public class WeShopFriendDynamicView extends LinearLayout {
	/** Whether the load-more line offers another page. */
	public static final class PagingState {
		public boolean hasMore;
	}

	private BaseActivity activity;
	private Handler handler = new Handler();
	private ArrayList items = new ArrayList();
	private FriendDynamicAdapter adapter;
	private PagingState pagingState = new PagingState();
	/**
	 * The page shown last; what load more asks for (the answer's Total); how many pages there are.
	 * Load more is offered while the two last are equal: the answer's Total is the page count while
	 * a page follows.
	 */
	private int cursor;
	private int page;
	private int total;
	public ListView listView;
	public TextView refreshText;
	public TextView moreText;

	public WeShopFriendDynamicView(Context context) {
		super(context);
		setOrientation(VERTICAL);
	}

	public void bind(BaseActivity activity, FriendDynamicInfo info) {
		this.activity = activity;
		// The list object from info is kept and handed to the adapter, so both share it.
		this.items = info.items;
		this.cursor = info.paging.cursor;
		// page takes the paging's total and total takes its pageCount; equal values, say 3 and 3,
		// turn load more on, while 2 and 3 turn it off.
		this.page = info.paging.total;
		this.total = info.paging.pageCount;
		this.pagingState.hasMore = this.page == this.total;
		this.listView = new ListView(activity);
		this.refreshText = new TextView(activity);
		this.refreshText.setText(R.string.pull_refresh);
		this.refreshText.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				refreshText.setText(R.string.loading);
				new Thread(new FriendDynamicRefreshTask(WeShopFriendDynamicView.this)).start();
			}
		});
		// This line has no text until updateLoadingState runs.
		this.moreText = new TextView(activity);
		this.moreText.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Clicks are ignored while hasMore is false.
				if (pagingState.hasMore) {
					moreText.setText(R.string.loading);
					new Thread(new FriendDynamicLoadMoreTask(WeShopFriendDynamicView.this)).start();
				}
			}
		});
		// Header and footer are added before setAdapter, so the list wraps the adapter with them.
		this.listView.addHeaderView(this.refreshText);
		this.listView.addFooterView(this.moreText);
		this.adapter = new FriendDynamicAdapter(this, this.items);
		this.listView.setAdapter(this.adapter);
		addView(this.listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		// Posted rather than run, so the reload happens after bind returns, with the list in
		// place.
		this.handler.post(new FriendDynamicReloadTask(this));
	}

	/** Shows on the refresh and load-more lines whether a load may start. */
	public static void updateLoadingState(WeShopFriendDynamicView view) {
		view.refreshText.setText(R.string.pull_refresh);
		// Shows load_more when another page is offered, otherwise no_more.
		view.moreText.setText(view.pagingState.hasMore ? R.string.load_more : R.string.no_more);
	}

	public static ArrayList getItems(WeShopFriendDynamicView view) {
		return view.items;
	}

	public static void setItems(WeShopFriendDynamicView view, ArrayList items) {
		view.items = items;
	}

	public static FriendDynamicAdapter getAdapter(WeShopFriendDynamicView view) {
		return view.adapter;
	}

	public static Context getContext(WeShopFriendDynamicView view) {
		return view.activity;
	}

	public static Handler getHandler(WeShopFriendDynamicView view) {
		return view.handler;
	}

	public static PagingState getPagingState(WeShopFriendDynamicView view) {
		return view.pagingState;
	}

	public static void setCursor(WeShopFriendDynamicView view, int cursor) {
		view.cursor = cursor;
	}

	public static int getPage(WeShopFriendDynamicView view) {
		return view.page;
	}

	public static void setPage(WeShopFriendDynamicView view, int page) {
		view.page = page;
	}

	public static int getTotal(WeShopFriendDynamicView view) {
		return view.total;
	}
}
