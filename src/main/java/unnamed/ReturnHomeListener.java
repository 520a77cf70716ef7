/*
 * Returns from the my-order view to the main activity. CLEAR_TOP with SINGLE_TOP reuses a running
 * main instance and finishes the activities above it, instead of stacking a new one.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client2034370.main;
import cn.ralrotra.client2034370.view.WeShopMyOrderView;

public final class ReturnHomeListener implements View.OnClickListener
{
    private WeShopMyOrderView  view;

    public ReturnHomeListener( WeShopMyOrderView view )
    {
        this.view = view;
    }


    @Override
    public final void onClick( View v )
    {
        Intent intent = new Intent(WeShopMyOrderView.getActivity(view), main.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        WeShopMyOrderView.getActivity(view).startActivity(intent);
    }

}
