/*
 * Closes the buy-count dialog without refetching; the pending count and changed flag set while
 * picking stay as they are.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client2034370.view.WeShopOrderSubmitView;

final class RangeCancelListener implements View.OnClickListener
{
    private BuyCountClickListener  outer;


    RangeCancelListener( BuyCountClickListener outer )
    {
        this.outer = outer;
    }


    @Override
    public final void onClick( View v )
    {
        WeShopOrderSubmitView.getCountDialog(outer.view).dismiss();
    }

}
