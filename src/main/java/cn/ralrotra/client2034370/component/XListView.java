/*
 * Wraps a list with a zero-height header that grows as the first row is dragged down, and a
 * clickable footer for loading more. setCallbacks must run before the refresh methods, since it
 * creates both views; stopRefresh is what clears the flag that blocks further pulls, so it must be
 * called when a reload finishes.
 */
package cn.ralrotra.client2034370.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.AbsListView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import cn.ralrotra.client2034370.R;

import unnamed.ReloadCallback;
import unnamed.DisplayUtil;
import unnamed.ListRefreshClickListener;
import unnamed.ScrollCallback;
import unnamed.XListFooter;

/**
 * A list with pull-to-refresh: pulling the first row down past the header's height and letting go
 * refreshes, a click on the footer loads more, and scrolling is told to a ScrollCallback.
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {
	/** The last page is in: the footer then hides and loads no more. */
	public boolean allLoaded;
	private TextView header;
	private XListFooter footer;
	private ReloadCallback refreshCallback;
	private ReloadCallback loadMoreCallback;
	private ScrollCallback scrollCallback;
	private boolean refreshing;
	private float lastY;
	private int pullHeight;

	public XListView(Context context) {
		super(context);
	}

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Adds the pull header and the footer. refresh runs on a pull, loadMore on a click of the footer;
	 * a null one turns its part off.
	 */
	public void setCallbacks(ReloadCallback refresh, ReloadCallback loadMore, ScrollCallback scroll) {
		this.pullHeight = DisplayUtil.dipToPx(getContext(), 60);
		this.header = new TextView(getContext());
		this.header.setGravity(Gravity.CENTER);
		this.header.setLayoutParams(new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, 0));
		addHeaderView(this.header, null, false);
		this.footer = new XListFooter(this, getContext());
		this.footer.setOnClickListener(new ListRefreshClickListener(this));
		addFooterView(this.footer, null, false);
		setOnScrollListener(this);
		this.refreshCallback = refresh;
		this.loadMoreCallback = loadMore;
		this.scrollCallback = scroll;
		stopRefresh();
	}

	/** The adapter that was set, without the header and footer around it. */
	@Override
	public android.widget.ListAdapter getAdapter() {
		android.widget.ListAdapter adapter = super.getAdapter();
		// addHeaderView and addFooterView make ListView wrap the adapter, so callers casting to
		// their own adapter class get it back unwrapped.
		return adapter instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) adapter).getWrappedAdapter() : adapter;
	}

	public void startRefresh() {
		// The flag keeps a second pull from reloading while one is running; it clears only in
		// stopRefresh.
		if (this.refreshing || this.refreshCallback == null) {
			return;
		}
		this.refreshing = true;
		setHeaderHeight(this.pullHeight);
		this.header.setText(R.string.xlistview_header_hint_loading);
		this.refreshCallback.reload();
	}

	public void startLoadMore() {
		// Does nothing once allLoaded is set or without a load-more callback.
		if (this.allLoaded || this.loadMoreCallback == null) {
			return;
		}
		this.footer.setState(2);
		this.loadMoreCallback.reload();
	}

	/** Ends a refresh or a load: the header folds away and the footer shows its hint again. */
	public void stopRefresh() {
		this.refreshing = false;
		setHeaderHeight(0);
		this.header.setText(R.string.xlistview_header_hint_normal);
		this.footer.setState(this.allLoaded ? 0 : -1);
		// Without a load-more callback the footer is hidden each time a refresh or load ends.
		if (this.loadMoreCallback == null) {
			this.footer.hideFooter();
		}
	}

	private void setHeaderHeight(int height) {
		AbsListView.LayoutParams params = (AbsListView.LayoutParams) this.header.getLayoutParams();
		params.height = height;
		this.header.setLayoutParams(params);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		// Pulls are tracked only with a refresh callback and while no refresh runs; the event
		// always reaches super afterwards, so the list still scrolls.
		if (this.refreshCallback != null && !this.refreshing) {
			int height = this.header.getLayoutParams().height;
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				this.lastY = event.getY();
			} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
				float dy = event.getY() - this.lastY;
				this.lastY = event.getY();
				// Only at the top of the list; once the header is open, upward moves shrink it
				// too.
				if (getFirstVisiblePosition() == 0 && (dy > 0 || height > 0)) {
					// The header grows by half the finger travel: with a pullHeight of 120 px the
					// finger must move 240 px down, and the clamp keeps the height from going
					// below 0.
					height = Math.max(0, height + (int) (dy / 2));
					setHeaderHeight(height);
					this.header.setText(height >= this.pullHeight ? R.string.xlistview_header_hint_ready : R.string.xlistview_header_hint_normal);
				}
			} else if (height >= this.pullHeight) {
				// Any action other than down and move, such as up or cancel, ends the drag: at
				// full pull height the refresh starts, below it the header folds away.
				startRefresh();
			} else {
				setHeaderHeight(0);
			}
		}
		return super.dispatchTouchEvent(event);
	}

	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if (this.scrollCallback != null) {
			this.scrollCallback.onScroll(firstVisibleItem, visibleItemCount, totalItemCount);
		}
	}

	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}
}
