/*
 * Posted when a logistic query fails; it asks the logistic view to bind its items using the failed
 * response's status message.
 */
package unnamed;

import cn.ralrotra.client2034370.view.WeShopLogisticView;

final class LogisticRefreshTask implements Runnable {

    private LogisticUpdateTask parent;

    LogisticRefreshTask(LogisticUpdateTask task) {
        parent = task;
    }

    public final void run() {
        WeShopLogisticView.bindItems(parent.holder.parent.view, WeShopLogisticView.getContext(parent.holder.parent.view), parent.response.status.message);
    }
}
