/*
 * On confirm, closes the buy-count dialog and, when the count changed and a receiver is chosen,
 * refetches order info on a new thread.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client2034370.view.WeShopOrderSubmitView;

final class RangeConfirmListener implements View.OnClickListener
{
    final BuyCountClickListener  outer;


    RangeConfirmListener( BuyCountClickListener outer )
    {
        this.outer = outer;
    }


    @Override
    public final void onClick( View v )
    {
        WeShopOrderSubmitView.getCountDialog(outer.view).dismiss();
        
        // 数量有变且已选收货地址时，重新获取订单信息
        if( WeShopOrderSubmitView.isCountChanged(outer.view)
                && WeShopOrderSubmitView.getReceiverId(outer.view) != 0
                && WeShopOrderSubmitView.getReceiverId(outer.view) > 0 )
        {
            // Reached only with a positive receiver ID; otherwise nothing is refetched and the
            // pending count stays uncommitted.
            new Thread(new FetchCouponTask(this)).start();
        }

    }

}
