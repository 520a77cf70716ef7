package unnamed;

import cn.ralrotra.client2034370.R;
import cn.ralrotra.client2034370.view.WeShopOrderSubmitView;

/**
 * 重新获取订单提交信息 任务
 */
final class FetchCouponTask implements Runnable
{
    final RangeConfirmListener  outer;


    FetchCouponTask( RangeConfirmListener outer )
    {
        this.outer = outer;
    }


    /**
     * Fetches with newBuyCount, not the committed buyCount, which changes only after a successful
     * result. An exception shows the network message, as a refusal shows the server's, and the
     * count stays pending.
     */
    @Override
    public final void run()
    {
        try
        {
            // 重新请求订单提交界面
            OrderSubmitResponse result = ApiClient.getOrderSubmitInfo(
                    WeShopOrderSubmitView.getActivity(outer.outer.view),
                    WeShopOrderSubmitView.getItem(outer.outer.view).params,
                    WeShopOrderSubmitView.getNewBuyCount(outer.outer.view),
                    WeShopOrderSubmitView.getReceiverId(outer.outer.view),
                    WeShopOrderSubmitView.getItem(outer.outer.view).skuId);
            // 用Handler处理UI
            WeShopOrderSubmitView.getHandler(outer.outer.view).post(
                    new FetchCouponResultRunnable(this, result));
        }
        catch( Exception exception )
        {
            exception.printStackTrace();
            WeShopOrderSubmitView.getHandler(outer.outer.view).post(new Runnable()
            {
                @Override
                public final void run()
                {
                    WeShopOrderSubmitView.showMessage(outer.outer.view, WeShopOrderSubmitView.getActivity(outer.outer.view),
                            WeShopOrderSubmitView.getActivity(outer.outer.view).getString(R.string.networkerr));
                }
            });
        }
    }

}
