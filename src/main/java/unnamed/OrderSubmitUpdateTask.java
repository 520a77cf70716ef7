/*
 * Applies a refreshed order-submit response to the submit view reached through the refresh task's
 * outer holder. On success it replaces the coupon discount, the reward discount and the freight
 * with the response's values and redraws the total. On failure it only shows the status message.
 */
package unnamed;

import cn.ralrotra.client2034370.view.WeShopOrderSubmitView;

final class OrderSubmitUpdateTask implements Runnable {
    OrderSubmitUpdateTask(RefreshCouponTask refreshcoupontask, OrderSubmitResponse submitresponse)
    {
        holder = refreshcoupontask;
        result = submitresponse;
    }

    @Override
    public final void run()
    {
        if(result.status.success)
        {
            WeShopOrderSubmitView.setOrderResponse(holder.outer.view, result);
            // A coupon discount is applied only when a coupon exists and the selected one has a
            // non-empty amount. Otherwise the previously stored coupon discount is taken back.
            if(result.couponInfo.count > 0 && result.couponInfo.amount != null && result.couponInfo.amount.amount != null && !result.couponInfo.amount.amount.equals(""))
            {
                // The old coupon amount must be read before setCouponAmount replaces it; swapping
                // these calls would revert the new amount instead.
                WeShopOrderSubmitView.revertDiscount(holder.outer.view, WeShopOrderSubmitView.getCouponAmount(holder.outer.view));
                // A non-numeric amount makes parseDouble throw NumberFormatException, which
                // nothing here catches.
                WeShopOrderSubmitView.setCouponAmount(holder.outer.view, Double.parseDouble(result.couponInfo.amount.amount));
                WeShopOrderSubmitView.applyDiscount(holder.outer.view, WeShopOrderSubmitView.getCouponAmount(holder.outer.view));
            } else
            {
                WeShopOrderSubmitView.revertDiscount(holder.outer.view, WeShopOrderSubmitView.getCouponAmount(holder.outer.view));
                WeShopOrderSubmitView.setCouponAmount(holder.outer.view, 0.0);
            }
            // Without a reward amount the earlier extra discount stays applied, unlike the coupon,
            // which is reset to zero.
            if(result.reward != null && result.reward.item != null && !result.reward.item.amount.equals(""))
            {
                WeShopOrderSubmitView.revertDiscount(holder.outer.view, WeShopOrderSubmitView.getExtraDiscount(holder.outer.view));
                WeShopOrderSubmitView.setExtraDiscount(holder.outer.view, Double.parseDouble(result.reward.item.amount));
                WeShopOrderSubmitView.applyDiscount(holder.outer.view, WeShopOrderSubmitView.getExtraDiscount(holder.outer.view));
            }
            // The freight of the new receiver's region takes the place of the one before, as the
            // count's answer does.
            double fee = result.feeInfo == null || result.feeInfo.amount.amount.equals("") ? 0.0 : Double.parseDouble(result.feeInfo.amount.amount);
            // Example: total 100.00, stored fee 10 and new fee 8 give 100 - 10 + 8 = 98.00. A
            // missing feeInfo or an empty amount counts as fee 0.
            WeShopOrderSubmitView.setTotalPrice(holder.outer.view, WeShopOrderSubmitView.getTotalPrice(holder.outer.view) - WeShopOrderSubmitView.getExtraFee(holder.outer.view) + fee);
            WeShopOrderSubmitView.setExtraFee(holder.outer.view, fee);
            // The total is shown after the price prefix with two decimals in the default locale,
            // e.g. 98 shows as 98.00.
            WeShopOrderSubmitView.getTotalPriceText(holder.outer.view).setText((new StringBuilder(String.valueOf(WeShopOrderSubmitView.getPricePrefix(holder.outer.view)))).append(String.format("%.2f", new Object[] {
                Double.valueOf(WeShopOrderSubmitView.getTotalPrice(holder.outer.view))
            })).toString());
        } else
        {
            // On failure nothing stored changes; only the status message is shown.
            WeShopOrderSubmitView.showMessage(holder.outer.view, WeShopOrderSubmitView.getActivity(holder.outer.view), result.status.message);
        }
    }

    private RefreshCouponTask holder;
    private OrderSubmitResponse result;
}
