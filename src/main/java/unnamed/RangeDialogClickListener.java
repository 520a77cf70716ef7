/*
 * Confirms the gift packet count chosen on a range control: it closes the dialog, writes the value
 * into the order info and updates the label text.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import cn.ralrotra.client2034370.R;
import cn.ralrotra.client2034370.component.MyRange;
import cn.ralrotra.client2034370.view.WeShopOrderSubmitView;

public final class RangeDialogClickListener implements View.OnClickListener
{
    private Dialog dialog;
    private MyRange range;
    private WeShopOrderSubmitView submitView;

    public RangeDialogClickListener(WeShopOrderSubmitView submitView, Dialog dialog, MyRange range)
    {
        this.submitView = submitView;
        this.dialog = dialog;
        this.range = range;
    }

    @Override
    public final void onClick(View v)
    {
        this.dialog.dismiss();
        WeShopOrderSubmitView.getOrderInfo(this.submitView).giftPacketCount = this.range.getValue();
        // The label is the resource format string filled with the same value; for example, a range
        // value of 3 fills its number slot with 3.
        WeShopOrderSubmitView.getGiftPacketText(this.submitView).setText(String.format(this.submitView.getResources().getString(R.string.wyp_order_submit_gift_packet), new Object[] { Integer.valueOf(this.range.getValue()) }));
    }
}
