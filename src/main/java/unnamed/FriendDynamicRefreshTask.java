/*
 * Fetches the first page of friend activity (20 entries) to replace the list. On success it stores
 * cursor, page and the more flag in the view the same way the load-more task does. It then posts a
 * FriendDynamicUpdateTask after 2000 ms, which swaps the list in on the handler's thread. No
 * type-4 filtering is done on this path.
 */
package unnamed;

import cn.ralrotra.client2034370.view.WeShopFriendDynamicView;

public final class FriendDynamicRefreshTask implements Runnable {

    final WeShopFriendDynamicView view;

    public FriendDynamicRefreshTask(WeShopFriendDynamicView dynamicView) {
        this.view = dynamicView;
    }

    public final void run() {
        try {
            FriendDynamicInfo info = ApiClient.fetchFriendDynamic(WeShopFriendDynamicView.getContext(view), 1, 20);
            if (info.status.success) {
                WeShopFriendDynamicView.setCursor(view, info.paging.cursor);
                WeShopFriendDynamicView.setPage(view, info.paging.total);
                if (WeShopFriendDynamicView.getPage(view) == WeShopFriendDynamicView.getTotal(view)) {
                    WeShopFriendDynamicView.getPagingState(view).hasMore = true;
                } else {
                    WeShopFriendDynamicView.getPagingState(view).hasMore = false;
                }

                WeShopFriendDynamicView.getHandler(view).postDelayed(new FriendDynamicUpdateTask(this, info), 2000L);
            }
        } catch (Exception e) {
            // Exceptions are only printed and nothing is posted, so the list and loading state
            // stay as they were.
            e.printStackTrace();
        }
    }
}
