/*
 * Opens the buy-count dialog for the order submit view. On the first click it builds the dialog,
 * fills the stock label and quantity picker from the item, and wires picker changes, confirm and
 * cancel to the companion listeners. Those listeners reach the order view through this listener's
 * view field. Later clicks only show the same dialog again.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import cn.ralrotra.client2034370.R;
import cn.ralrotra.client2034370.component.MyRange;
import cn.ralrotra.client2034370.view.WeShopOrderSubmitView;

/**
 * 购买数量点击监听
 */
public final class BuyCountClickListener implements View.OnClickListener
{

    /**
     * 提交订单视图
     */
    final WeShopOrderSubmitView  view;


    public BuyCountClickListener( WeShopOrderSubmitView view )
    {
        this.view = view;
    }


    @Override
    public final void onClick( View v )
    {
        // Each click restarts the pending count from the committed buyCount.
        WeShopOrderSubmitView.setNewBuyCount(view, WeShopOrderSubmitView.getItem(view).buyCount);

        if( WeShopOrderSubmitView.getCountDialog(view) == null )
        {
            WeShopOrderSubmitView.setCountDialog(view,
                    new Dialog(WeShopOrderSubmitView.getActivity(view)));
            WeShopOrderSubmitView.getCountDialog(view).requestWindowFeature(
                    Window.FEATURE_NO_TITLE);
            WeShopOrderSubmitView.getCountDialog(view).setCanceledOnTouchOutside(true);
            WeShopOrderSubmitView.getCountDialog(view).setContentView(
                    R.layout.view_dialog_modify);

            WeShopOrderSubmitView.getCountDialog(view).show();

            ((TextView) WeShopOrderSubmitView.getCountDialog(view).findViewById(R.id.rangestore)).setText(""
                    + WeShopOrderSubmitView.getItem(view).stock);

            MyRange myRange = new MyRange(WeShopOrderSubmitView.getActivity(view));
            myRange = (MyRange) WeShopOrderSubmitView.getCountDialog(view).findViewById(
                    R.id.buycount);
            myRange.setCount(WeShopOrderSubmitView.getItem(view).buyCount);
            // The picker starts at the committed count and is capped at the stock.
            myRange.setMax(WeShopOrderSubmitView.getItem(view).stock);
            // 监听数量变更
            myRange.setOnChange( new BuyCountChangeListener(this));

            // Confirm and cancel both receive this listener, so they act on the same order view.
            WeShopOrderSubmitView.getCountDialog(view).findViewById(R.id.confirm).setOnClickListener(
                    new RangeConfirmListener(this));
            WeShopOrderSubmitView.getCountDialog(view).findViewById(R.id.cancel).setOnClickListener(
                    new RangeCancelListener(this));
        }
        else
        {
            // Reopening reuses the built dialog; the picker's count and maximum are not set again
            // here.
            WeShopOrderSubmitView.getCountDialog(view).show();
        }

    }

}
