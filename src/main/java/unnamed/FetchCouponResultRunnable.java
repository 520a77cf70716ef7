/*
 * Applies a refetched order-submit response on the UI thread after FetchCouponTask posts it
 * through the view's handler. On success it stores the response and sets coupon amount, extra fee
 * and extra discount from their string amounts. Only if the count was marked changed does it also
 * recompute and show the total and commit the pending count as the item's buyCount. On failure it
 * shows the server's message, and the amounts, count and changed flag stay as they were.
 */
package unnamed;

import cn.ralrotra.client2034370.view.WeShopOrderSubmitView;

final class FetchCouponResultRunnable implements Runnable
{
    /**
     * The order view is reached through parent.outer.outer.view: the fetch task, then its confirm
     * listener, then the buy-count listener.
     */
    private FetchCouponTask         parent;
    private OrderSubmitResponse     result;


    FetchCouponResultRunnable( FetchCouponTask parent, OrderSubmitResponse result )
    {
        this.parent = parent;
        this.result = result;
    }


    @Override
    public final void run()
    {
        if( result.status.success )
        {
            WeShopOrderSubmitView.setOrderResponse(parent.outer.outer.view, result);

            // 重新获取优惠券金额
            if( result.couponInfo.count > 0 && result.couponInfo.amount != null && result.couponInfo.amount.amount != null
                    && !result.couponInfo.amount.amount.equals("") )
            {
                // A coupon is applied only when the count is positive and the amount string is
                // non-empty; otherwise the amount becomes 0.0. For example, count 1 with amount
                // "5.00" gives 5.0.
                WeShopOrderSubmitView.setCouponAmount(parent.outer.outer.view, Double.parseDouble( result.couponInfo.amount.amount));
            }
            else
            {
                WeShopOrderSubmitView.setCouponAmount(parent.outer.outer.view, 0.0);
            }

            // A missing fee or fee amount sets the extra fee to 0.0.
            if( result.feeInfo != null
                    && result.feeInfo.amount != null
                    && !result.feeInfo.amount.amount.equals("") )
            {
                WeShopOrderSubmitView.setExtraFee(parent.outer.outer.view,
                        Double.parseDouble(result.feeInfo.amount.amount));
            }
            else
            {
                WeShopOrderSubmitView.setExtraFee(parent.outer.outer.view, 0.0);
            }

            // With no reward the extra discount is 0.0; otherwise the reward item's amount string
            // is parsed.
            WeShopOrderSubmitView.setExtraDiscount(parent.outer.outer.view,
                    result.reward == null ? 0.0 : Double.parseDouble(result.reward.item.amount));

            // Total = price × newBuyCount − coupon − reward + extra fee. For example, 12.50 × 3 −
            // 5.00 − 0.00 + 2.00 = 34.50, shown as the prefix plus "34.50". buyCount is committed
            // only here.
            if( WeShopOrderSubmitView.isCountChanged(parent.outer.outer.view) )
            {
                // Clearing the flag first means a later refetch with no new count change leaves
                // the total and count untouched.
                WeShopOrderSubmitView.setCountChanged(parent.outer.outer.view, false);
                WeShopOrderSubmitView.setTotalPrice(parent.outer.outer.view,
                        Double.parseDouble(WeShopOrderSubmitView.getItem(parent.outer.outer.view).price.amount)
                                * WeShopOrderSubmitView.getNewBuyCount(parent.outer.outer.view)
                                - WeShopOrderSubmitView.getCouponAmount(parent.outer.outer.view)
                                - WeShopOrderSubmitView.getExtraDiscount(parent.outer.outer.view)
                                + WeShopOrderSubmitView.getExtraFee(parent.outer.outer.view));

                WeShopOrderSubmitView.getTotalPriceText(parent.outer.outer.view).setText(WeShopOrderSubmitView.getPricePrefix(parent.outer.outer.view)
                        + String.format("%.2f",
                                WeShopOrderSubmitView.getTotalPrice(parent.outer.outer.view)));

                WeShopOrderSubmitView.getItem(parent.outer.outer.view).buyCount = WeShopOrderSubmitView.getNewBuyCount(parent.outer.outer.view);

                WeShopOrderSubmitView.getBuyCountText(parent.outer.outer.view).setText( WeShopOrderSubmitView.getNewBuyCount(parent.outer.outer.view)
                        + "");
            }
        }
        else
        {
            WeShopOrderSubmitView.showMessage(parent.outer.outer.view,
                    WeShopOrderSubmitView.getActivity(parent.outer.outer.view),
                    result.status.message);
        }
    }
}
