/*
 * Sends the evaluation text and picture ids on a background thread, then posts a runnable to the
 * root view for the outcome. With the action's useApi flag it calls ApiClient.postComment.
 * Otherwise it builds a WsOrderFinish URL and reads the StatusInfo object from the JSON reply. Any
 * exception on either path becomes a SubmitExceptionRunnable.
 */
package unnamed;

import cn.ralrotra.client2034370.BaseActivity;
import cn.ralrotra.client2034370.view.WeShopEvaluationView;

import java.net.URLEncoder;

final class SubmitEvaluationRunnable
    implements Runnable
{

    /**
     * Package-visible so the posted runnables can reach the view and its context.
     */
    final SubmitClickListener clickListener;
    private String picIds;

    SubmitEvaluationRunnable(SubmitClickListener submitclicklistener, String s)
    {
        clickListener = submitclicklistener;
        picIds = s;
    }

    @Override
    public final void run()
    {
        try
        {
            String message = WeShopEvaluationView.getEvaluationEdit(clickListener.evaluationView).getText().toString();
            // Empty text with pictures is replaced by a stock message, while empty text without
            // pictures is sent empty.
            if(message.equals("") && !picIds.equals(""))
            {
                message = WeShopEvaluationView.getContext(clickListener.evaluationView).getString(R.string.evaluation_pictures_only);
            }
            if(clickListener.actionItem.useApi)
            {
                EvaluationResponse response = ApiClient.postComment(WeShopEvaluationView.getContext(clickListener.evaluationView), 0L, message, 0L, 0L, 0L, picIds, WeShopEvaluationView.getOrderId(clickListener.evaluationView));
                // The response's own status decides the outcome, and on failure the whole response
                // goes to ServerErrorRunnable for its message.
                if(!response.status.success)
                {
                    WeShopEvaluationView.getRootView(clickListener.evaluationView).post(new ServerErrorRunnable(this, response));
                } else
                {
                    WeShopEvaluationView.getRootView(clickListener.evaluationView).post(new SubmitDoneRunnable(this));
                }
            } else
            {
                BaseActivity activity = WeShopEvaluationView.getContext(clickListener.evaluationView);
                String orderParams = WeShopEvaluationView.getOrderId(clickListener.evaluationView);
                String ids = picIds;
                // The order string goes straight after ? without encoding, while the message and
                // ids are URL-encoded. For example, ids "7,9," are sent as 7%2C9%2C.
                String url = UrlConfig.getServerUrl(activity, "") + "/weshop/order/WsOrderFinish." + UrlConfig.extension + "?" + orderParams
                        + "&msg=" + URLEncoder.encode(message) + "&PicIds=" + URLEncoder.encode(ids) + UrlConfig.getCommonParams(activity);
                // Only the StatusInfo object of the reply decides success and supplies the failure
                // message.
                ActionInfo actioninfo = new ActionInfo(HttpClient.request(activity, url, 0, true, false).optJSONObject("StatusInfo"));
                if(!actioninfo.success)
                {
                    WeShopEvaluationView.getRootView(clickListener.evaluationView).post(new SubmitFailRunnable(this, actioninfo));
                } else
                {
                    WeShopEvaluationView.getRootView(clickListener.evaluationView).post(new SubmitOkRunnable(this));
                }
            }
        }
        catch(Exception exception)
        {
            // Covers failures on either path, including the request itself.
            WeShopEvaluationView.getRootView(clickListener.evaluationView).post(new SubmitExceptionRunnable(this, exception));
        }
    }
}
