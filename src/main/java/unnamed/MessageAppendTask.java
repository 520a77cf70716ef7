/*
 * Runs on the message history view's handler after a send succeeds. It decides whether the new
 * message shows its time, appends the message to the view's list, creates or refreshes the list
 * adapter and clears the input dialog.
 */
package unnamed;

import cn.ralrotra.client2034370.view.WeShopMessageHistroyListView;

import java.text.ParseException;

final class MessageAppendTask implements Runnable {

    private MessageSendTask task;
    private SendResult result;

    MessageAppendTask(MessageSendTask task, SendResult info) {
        this.task = task;
        this.result = info;
    }

    public final void run() {
        try {
            // With no previous send time the base stays 0, so the gap is measured from the epoch
            // and always reaches 20 minutes, which leaves the time shown.
            long timestamp = 0L;
            if (WeShopMessageHistroyListView.getLastSendTime(task.owner.view) != null && !WeShopMessageHistroyListView.getLastSendTime(task.owner.view).equals("")) {
                timestamp = WeShopMessageHistroyListView.getTimeFormat(task.owner.view).parse(WeShopMessageHistroyListView.getLastSendTime(task.owner.view)).getTime();
            }

            // The gap is counted in whole minutes. For example, a previous send at 10:00 and this
            // one at 10:12 give 12, so this message's time is hidden.
            long delta = (WeShopMessageHistroyListView.getTimeFormat(task.owner.view).parse(result.message.time).getTime() - timestamp) / 1000L / 60L;
            // The real time is saved before it may be blanked below, so the next gap is measured
            // from this message.
            WeShopMessageHistroyListView.setLastSendTime(task.owner.view, result.message.time);
            // Hide the time of messages sent within 20 minutes of the previous one
            if (delta < 20L) {
                result.message.time = "";
            }
        } catch (ParseException e) {
            // A parse failure leaves the time as received, and the message is still appended.
            e.printStackTrace();
        }

        WeShopMessageHistroyListView.getMessages(task.owner.view).add(result.message);
        // The first message creates the adapter over the view's message list. Later messages only
        // trigger a redraw and a scroll to the newest row.
        if (task.owner.view.adapter == null) {
            task.owner.view.adapter = new MessageAdapter(task.owner.view, WeShopMessageHistroyListView.getActivity(task.owner.view), WeShopMessageHistroyListView.getMessages(task.owner.view));
            WeShopMessageHistroyListView.getListView(task.owner.view).setAdapter(task.owner.view.adapter);
        } else {
            task.owner.view.adapter.notifyDataSetChanged();
            WeShopMessageHistroyListView.getListView(task.owner.view).setSelection(WeShopMessageHistroyListView.getMessages(task.owner.view).size() - 1);
        }

        WeShopMessageHistroyListView.getInputDialog(task.owner.view).setMessage("");
    }
}
