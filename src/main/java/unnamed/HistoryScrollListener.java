/*
 * Scroll listener that starts loading another page of message history on a new thread when the
 * list is scrolled to its top.
 */
package unnamed;

import android.widget.AbsListView;

import cn.ralrotra.client2034370.view.WeShopMessageHistroyListView;

public final class HistoryScrollListener implements AbsListView.OnScrollListener {

    private WeShopMessageHistroyListView view;

    public HistoryScrollListener(WeShopMessageHistroyListView listView) {
        this.view = listView;
    }

    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // All three conditions must hold: pages remain, no load is running, and the first row is
        // visible. The loading flag is set before the thread starts because onScroll fires
        // repeatedly and would otherwise start duplicate loads.
        if ((WeShopMessageHistroyListView.getCurrentPage(this.view) < WeShopMessageHistroyListView.getPageCount(this.view)) && (!WeShopMessageHistroyListView.isLoading(this.view))
                && (firstVisibleItem == 0)) {
            WeShopMessageHistroyListView.setLoading(this.view);
            (new Thread(WeShopMessageHistroyListView.getLoadTask(this.view))).start();
        }
    }

    public final void onScrollStateChanged(AbsListView view, int scrollState) {
    }
}
