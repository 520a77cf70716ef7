/*
 * Background task that asks the server for the shop's order counts. A successful response goes to
 * OrderCountUpdater, posted on the view's handler, so the count badges change on that handler's
 * thread.
 */
package unnamed;

import cn.ralrotra.client2034370.BaseActivity;
import cn.ralrotra.client2034370.view.WeShopUserInfoView;

public final class OrderCountTask implements Runnable
{
    final WeShopUserInfoView view;

    public OrderCountTask(WeShopUserInfoView view)
    {
        this.view = view;
    }

    public final void run()
    {
        try
        {
            BaseActivity baseActivity = WeShopUserInfoView.getActivity(view);
            // The URL is the server base plus the order-number path, the configured extension and
            // the common query parameters.
            String url = UrlConfig.getServerUrl(baseActivity, "") + "/weshop/order/wsordernumber."+ UrlConfig.extension + "?" + UrlConfig.getCommonParams(baseActivity);
            OrderCountResponse result = new OrderCountResponse(HttpClient.request(baseActivity, url, 0, true, false));
            if (result.status.success){
                WeShopUserInfoView.getHandler(view).post(new OrderCountUpdater(this, result));
            } else {
                // A failed status shows the server's message instead, and no badge is changed.
                WeShopUserInfoView.showMessage(view, WeShopUserInfoView.getActivity(view), result.status.message);
            }
        }
        catch (Exception e)
        {
            // Exceptions are only printed; the badges keep whatever they showed before.
            e.printStackTrace();
        }
    }
}
