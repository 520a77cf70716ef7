/*
 * Handles a pick in a dialog's delivery option list. It reads the chosen option from the order
 * info by list position, updates the delivery label, select view and delivery ID, and recomputes
 * the total. It then dismisses the dialog and shows the total with the price prefix and two
 * decimals. Types 1, 3 and 0 each follow their own rule. Any other type only closes the dialog and
 * redisplays the unchanged total.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;

import cn.ralrotra.client2034370.R;
import cn.ralrotra.client2034370.view.WeShopOrderSubmitView;

public final class SpecSelectListener implements AdapterView.OnItemClickListener
{
    private WeShopOrderSubmitView  orderView;
    private Dialog                 dialog;


    public SpecSelectListener( WeShopOrderSubmitView orderView, Dialog dialog )
    {
        this.orderView = orderView;
        this.dialog = dialog;
    }


    @Override
    public final void onItemClick( AdapterView< ? > parent,
            View view,
            int position,
            long id )
    {
        // Type 1 shows the fee followed by the postfree string. The option is looked up by
        // position each time, so position must index deliveryOptions.
        if( WeShopOrderSubmitView.getOrderInfo(orderView).deliveryOptions.get( position).type == 1 )
        {
            WeShopOrderSubmitView.getDeliveryText(orderView).setText(
                    WeShopOrderSubmitView.getOrderInfo(orderView).deliveryOptions
                            .get( position).fee.amount
                            + WeShopOrderSubmitView.getActivity(orderView).getResources().getString(R.string.postfree));
            // Choosing a type-1 option hides the select view; only type 0 shows it.
            WeShopOrderSubmitView.getDeliverySelectView(orderView).setVisibility(View.GONE);

            // When the subtotal (price × committed buyCount) exceeds the threshold, the fee is
            // subtracted; otherwise it is not. Example: 20.00 × 3 = 60.00 with threshold 50 and
            // fee 8 gives 60 − 8 + extra fee. Neither branch applies the coupon.
            if( Double.parseDouble(WeShopOrderSubmitView.getItem(orderView).price.amount)
                    * WeShopOrderSubmitView.getItem(orderView).buyCount > Double
                    .parseDouble(WeShopOrderSubmitView.getOrderInfo(orderView).deliveryOptions
                            .get( position).threshold.amount) )
            {
                WeShopOrderSubmitView.setTotalPrice(orderView,
                        Double.parseDouble(WeShopOrderSubmitView.getItem(orderView).price.amount)
                                * WeShopOrderSubmitView.getItem(orderView).buyCount
                                - Double.parseDouble(
                            WeShopOrderSubmitView.getOrderInfo(orderView).deliveryOptions
                                    .get( position).fee.amount)
                                + WeShopOrderSubmitView.getExtraFee(orderView));
            }
            else
            {
                WeShopOrderSubmitView.setTotalPrice(orderView,
                        Double.parseDouble(WeShopOrderSubmitView.getItem(orderView).price.amount)
                                * WeShopOrderSubmitView.getItem(orderView).buyCount
                                + WeShopOrderSubmitView.getExtraFee(orderView));
            }

            WeShopOrderSubmitView.setDeliveryId(orderView, WeShopOrderSubmitView.getOrderInfo(orderView).deliveryOptions
                    .get( position).id);
        }
        else if( WeShopOrderSubmitView.getOrderInfo(orderView).deliveryOptions.get(
                position).type == 3 )
        {
            WeShopOrderSubmitView.getDeliveryText(orderView).setText(
                    WeShopOrderSubmitView.getOrderInfo(orderView).deliveryOptions
                            .get( position).fee.amount
                            + WeShopOrderSubmitView.getActivity(orderView).getResources().getString(R.string.postexp));
            WeShopOrderSubmitView.getDeliverySelectView(orderView).setVisibility(View.GONE);
            WeShopOrderSubmitView.setDeliveryId(orderView, WeShopOrderSubmitView.getOrderInfo(orderView).deliveryOptions
                    .get( position).id);

            // Type 3: when the fee exceeds subtotal plus extra fee the total is 0.0; otherwise the
            // fee is subtracted. Example: 10.00 × 2 + 1.00 = 21.00, so fee 5.00 gives 16.00 and
            // fee 25.00 gives 0.0.
            if( Double.parseDouble(WeShopOrderSubmitView.getOrderInfo(orderView).deliveryOptions
                    .get( position).fee.amount) > Double
                    .parseDouble(WeShopOrderSubmitView.getItem(orderView).price.amount)
                    * WeShopOrderSubmitView.getItem(orderView).buyCount
                    + WeShopOrderSubmitView.getExtraFee(orderView) )
            {
                WeShopOrderSubmitView.setTotalPrice(orderView, 0.0);
            }
            else
            {
                WeShopOrderSubmitView.setTotalPrice(orderView,
                        Double.parseDouble(WeShopOrderSubmitView.getItem(orderView).price.amount)
                                * WeShopOrderSubmitView.getItem(orderView).buyCount
                                - Double.parseDouble(
                            WeShopOrderSubmitView.getOrderInfo(orderView).deliveryOptions
                                    .get( position).fee.amount)
                                + WeShopOrderSubmitView.getExtraFee(orderView));
            }
        }
        else if( WeShopOrderSubmitView.getOrderInfo(orderView).deliveryOptions.get(
                position).type == 0 )
        {
            // Type 0 asks the user to choose, shows and refills the select view, and resets the
            // delivery ID to -1. The total is subtotal minus coupon plus extra fee, for example
            // 15.00 × 2 − 3.00 + 0.00 = 27.00.
            WeShopOrderSubmitView.getDeliveryText(orderView).setText(
                    WeShopOrderSubmitView.getActivity(orderView).getResources()
                            .getString(R.string.postselect));
            WeShopOrderSubmitView.getDeliverySelectView(orderView).setVisibility(View.VISIBLE);
            orderView.fillDeliverySelect(orderView.deliverySelectData, WeShopOrderSubmitView.getDeliverySelectView(orderView));
            WeShopOrderSubmitView.setTotalPrice(orderView,
                    Double.parseDouble(WeShopOrderSubmitView.getItem(orderView).price.amount)
                            * WeShopOrderSubmitView.getItem(orderView).buyCount
                            - WeShopOrderSubmitView.getCouponAmount(orderView)
                            + WeShopOrderSubmitView.getExtraFee(orderView));
            WeShopOrderSubmitView.setDeliveryId(orderView, -1);
        }

        // The dialog closes and the total is redisplayed for every position, whatever the type.
        dialog.dismiss();

        // Example: a total of 27.0 is shown as the prefix followed by "27.00".
        WeShopOrderSubmitView.getTotalPriceText(orderView).setText(WeShopOrderSubmitView.getPricePrefix(orderView)
                + String.format("%.2f", WeShopOrderSubmitView.getTotalPrice(orderView)));
    }
}
