/*
 * Loads the next page when the list's end scrolls into view. It skips the load on the last page or
 * while a load is running; otherwise it marks loading, shows the footer and starts the load task
 * on a new thread.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client2034370.view.CListView;

public final class ScrollLoadListener implements ScrollCallback {
	private CListView view;

	public ScrollLoadListener(CListView listView) {
		this.view = listView;
	}

	@Override
	public final void onScroll(int firstVisibleItem, int visibleItemCount,
			int totalItemCount) {
		// only react once the last item has just scrolled into view
		if (visibleItemCount >= totalItemCount
				|| (visibleItemCount + firstVisibleItem != totalItemCount)
				|| firstVisibleItem == CListView.getLastIndex(view)) {
			return;
		}
		
		// Remembering the first visible index keeps repeated scroll events at the same spot from
		// loading twice.
		CListView.setLastIndex(view,firstVisibleItem);

		if (CListView.getPage(view) < CListView.getPageCount(view) && !CListView.isLoading(view)) {
			CListView.setLoading(view,true);
			CListView.prepareLoad(view);
			CListView.getFooter(view).setVisibility(View.VISIBLE);
			new Thread(CListView.getLoadTask(view)).start();
		}
	}
}
