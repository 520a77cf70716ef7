/*
 * Runnable that only refreshes the friend activity view's loading state, with no fetch and no
 * change to the list.
 */
package unnamed;

import cn.ralrotra.client2034370.view.WeShopFriendDynamicView;

public final class FriendDynamicReloadTask implements Runnable {

    private WeShopFriendDynamicView view;

    public FriendDynamicReloadTask(WeShopFriendDynamicView dynamicView) {
        this.view = dynamicView;
    }

    public final void run() {
        WeShopFriendDynamicView.updateLoadingState(view);
    }
}
