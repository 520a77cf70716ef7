/*
 * Runs on the view's handler after a refresh fetch and replaces the view's list with the fetched
 * entries.
 */
package unnamed;

import cn.ralrotra.client2034370.view.WeShopFriendDynamicView;

final class FriendDynamicUpdateTask implements Runnable {


    private FriendDynamicRefreshTask task;
    private FriendDynamicInfo data;

    FriendDynamicUpdateTask(FriendDynamicRefreshTask task, FriendDynamicInfo info) {
        this.task = task;
        this.data = info;
    }

    public final void run() {
        // Resets the cursor to 1 and clears the current list before installing the fetched one, so
        // the adapter, re-pointed below, shows only the first page.
        WeShopFriendDynamicView.setCursor(task.view, 1);
        WeShopFriendDynamicView.getItems(task.view).clear();
        WeShopFriendDynamicView.setItems(task.view, data.items);
        WeShopFriendDynamicView.getAdapter(task.view).items = WeShopFriendDynamicView.getItems(task.view);
        WeShopFriendDynamicView.getAdapter(task.view).notifyDataSetChanged();
        WeShopFriendDynamicView.updateLoadingState(task.view);
    }
}
