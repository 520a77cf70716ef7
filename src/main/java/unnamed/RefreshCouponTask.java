/*
 * Refetches order-submit info on a worker thread after the receiver's city changes, using the
 * committed buyCount and current receiver ID. It posts the response to the view's handler for
 * OrderSubmitUpdateTask.
 */
package unnamed;

import cn.ralrotra.client2034370.view.WeShopOrderSubmitView;

final class RefreshCouponTask implements Runnable
{
    final ReceiverResultListener  outer;


    RefreshCouponTask( ReceiverResultListener outer )
    {
        this.outer = outer;
    }


    @Override
    public final void run()
    {
        try
        {
            OrderSubmitResponse result = ApiClient.getOrderSubmitInfo(WeShopOrderSubmitView.getActivity(outer.view),
                    WeShopOrderSubmitView.getItem(outer.view).params,
                    WeShopOrderSubmitView.getItem(outer.view).buyCount,
                    WeShopOrderSubmitView.getReceiverId(outer.view),
                    WeShopOrderSubmitView.getItem(outer.view).skuId);

            WeShopOrderSubmitView.getHandler(outer.view).post(new OrderSubmitUpdateTask(this, result));
        }
        catch( Exception exception )
        {
            // Failures are only logged; no message is shown and the view keeps its old amounts.
            exception.printStackTrace();
        }
    }

}
