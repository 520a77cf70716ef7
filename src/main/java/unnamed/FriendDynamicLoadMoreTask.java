/*
 * Fetches the page of friend activity whose number the view currently holds, 20 entries at a time.
 * On success it stores the response's cursor and total in the view and sets the paging state's
 * more flag by comparing page and total. It then drops contentless type-4 entries and posts a
 * FriendDynamicAppendTask to the view's handler after 2000 ms to merge them in. A failed status or
 * any exception posts nothing.
 */
package unnamed;

import cn.ralrotra.client2034370.view.WeShopFriendDynamicView;

public final class FriendDynamicLoadMoreTask implements Runnable {

    final WeShopFriendDynamicView view;

    public FriendDynamicLoadMoreTask(WeShopFriendDynamicView dynamicView) {
        this.view = dynamicView;
    }

    public final void run() {
        try {
            FriendDynamicInfo info = ApiClient.fetchFriendDynamic(WeShopFriendDynamicView.getContext(view), WeShopFriendDynamicView.getPage(view), 20);
            if (info.status.success) {
                WeShopFriendDynamicView.setCursor(view, info.paging.cursor);
                WeShopFriendDynamicView.setPage(view, info.paging.total);
                if (WeShopFriendDynamicView.getPage(view) == WeShopFriendDynamicView.getTotal(view)) {
                    WeShopFriendDynamicView.getPagingState(view).hasMore = true;
                } else {
                    WeShopFriendDynamicView.getPagingState(view).hasMore = false;
                }

                // Drop type 4 entries that have no content
                for (int index = 0; index < info.items.size(); index ++) {
                    if (((ShopGroup) info.items.get(index)).type == 4 && ((ShopGroup) info.items.get(index)).detail.content == null) {
                        info.items.remove(index);
                        --index;
                    }
                }

                WeShopFriendDynamicView.getHandler(view).postDelayed(new FriendDynamicAppendTask(this, info), 2000L);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
