/*
 * Stores the last scroll state the list reported and forwards every scroll position to callback.
 */
package unnamed;

import android.widget.AbsListView;

/**
 * How a list page shows its rows; the adapters receive it with their rows. As the list's scroll
 * listener it keeps the scroll state and tells callback of each scroll.
 */
public final class ListConfig implements AbsListView.OnScrollListener {
	public ScrollCallback callback;
	private int scrollState;

	/**
	 * Zero until the first state change, which matches AbsListView's idle state.
	 */
	public int getScrollState() {
		return this.scrollState;
	}

	public void onScrollStateChanged(AbsListView view, int scrollState) {
		this.scrollState = scrollState;
	}

	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// With no callback set, scroll events are dropped.
		if (this.callback != null) {
			this.callback.onScroll(firstVisibleItem, visibleItemCount, totalItemCount);
		}
	}
}
