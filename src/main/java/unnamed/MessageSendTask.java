/*
 * Sends the text typed in the history view's input dialog to the server as a new message.
 * Depending on the response status, it then posts either a MessageAppendTask or a
 * MessageSendFailureTask to the view's handler. It blocks on the HTTP request and leaves all list
 * changes to the posted task.
 */
package unnamed;

import cn.ralrotra.client2034370.BaseActivity;
import cn.ralrotra.client2034370.view.WeShopMessageHistroyListView;

import java.net.URLEncoder;

public final class MessageSendTask implements Runnable {

    final HistoryLoader owner;

    public MessageSendTask(HistoryLoader owner) {
        this.owner = owner;
    }

    public final void run() {
        try {
            BaseActivity activity = WeShopMessageHistroyListView.getActivity(owner.view);
            String url = WeShopMessageHistroyListView.getUserParams(owner.view).query;
            String message = WeShopMessageHistroyListView.getInputDialog(owner.view).getText();
            // The message is URL-encoded with the platform default charset so it can sit in the
            // query string after the user parameters.
            String query = UrlConfig.getServerUrl(activity, "") + "/weshop/user/WsMsgAdd." + UrlConfig.extension + "?" + url + "&Msg=" + URLEncoder.encode(message) + UrlConfig.getCommonParams(activity);
            SendResult result = new SendResult(HttpClient.request(activity, query, 0, true, false));
            if (!result.status.success) {
                WeShopMessageHistroyListView.getHandler(owner.view).post(new MessageSendFailureTask(this, result));
            } else {
                WeShopMessageHistroyListView.getHandler(owner.view).post(new MessageAppendTask(this, result));
            }
        } catch (Exception e) {
            // Any exception is only printed, so nothing is posted and the view gets no follow-up.
            e.printStackTrace();
        }
    }
}
