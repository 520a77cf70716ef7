/*
 * Forwards a click to the order submit view's onCouponClick handler, passing the view given at
 * construction.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client2034370.view.WeShopOrderSubmitView;

public final class CouponClickListener implements View.OnClickListener
{
    private WeShopOrderSubmitView  view;

    public CouponClickListener( WeShopOrderSubmitView view )
    {
        this.view = view;
    }


    @Override
    public final void onClick( View v )
    {
        WeShopOrderSubmitView.onCouponClick(view);
    }

}
