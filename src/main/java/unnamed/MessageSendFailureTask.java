/*
 * Posted when a send comes back without success. It shows the SendResult's status message through
 * the history view's showMessage, on that view's activity.
 */
package unnamed;

import cn.ralrotra.client2034370.view.WeShopMessageHistroyListView;

/**
 * Runs when a send fails and shows the response's status text.
 */
final class MessageSendFailureTask implements Runnable {

    private MessageSendTask task;
    private SendResult result;

    MessageSendFailureTask(MessageSendTask task, SendResult info) {
        this.task = task;
        this.result = info;
    }

    public final void run() {
        WeShopMessageHistroyListView.showMessage(task.owner.view, WeShopMessageHistroyListView.getActivity(task.owner.view), result.status.message);
    }
}
