/*
 * Runs on the view's handler after a load-more fetch. It appends the fetched entries to the view's
 * list, points the adapter at that list, redraws it and then updates the loading state.
 */
package unnamed;

import cn.ralrotra.client2034370.view.WeShopFriendDynamicView;

final class FriendDynamicAppendTask implements Runnable {

    private FriendDynamicLoadMoreTask task;
    private FriendDynamicInfo data;

    FriendDynamicAppendTask(FriendDynamicLoadMoreTask task, FriendDynamicInfo info) {
        this.task = task;
        this.data = info;
    }

    public final void run() {
        // An empty page skips the append, but the adapter is still refreshed and the loading state
        // is still updated.
        if (data.items.size() > 0) {
            WeShopFriendDynamicView.getItems(task.view).addAll(data.items);
        }

        WeShopFriendDynamicView.getAdapter(task.view).items = WeShopFriendDynamicView.getItems(task.view);
        WeShopFriendDynamicView.getAdapter(task.view).notifyDataSetChanged();
        WeShopFriendDynamicView.updateLoadingState(task.view);
    }
}
