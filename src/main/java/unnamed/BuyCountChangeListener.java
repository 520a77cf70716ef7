/*
 * Receives each count the quantity picker reports, stores it as the order view's pending buy count
 * and shows a short toast when that count exceeds the item's stock.
 */
package unnamed;

import android.widget.Toast;

import cn.ralrotra.client2034370.R;
import cn.ralrotra.client2034370.view.WeShopOrderSubmitView;

final class BuyCountChangeListener implements CountChangeCallback
{
    private BuyCountClickListener  outer;


    BuyCountChangeListener( BuyCountClickListener outer )
    {
        this.outer = outer;
    }


    @Override
    public final void onCountChanged( int current )
    {
        // Raises the changed flag only when the value differs; in the code shown, only a
        // successful refetch result clears it again.
        if( current != WeShopOrderSubmitView.getNewBuyCount(outer.view) )
        {
            WeShopOrderSubmitView.setCountChanged(outer.view, true);
        }

        WeShopOrderSubmitView.setNewBuyCount(outer.view, current);

        // The count above is stored even when it exceeds stock; the toast is the only signal.
        if( current > WeShopOrderSubmitView.getItem(outer.view).stock )
        {
            Toast.makeText(WeShopOrderSubmitView.getActivity(outer.view),
                    WeShopOrderSubmitView.getActivity(outer.view).getString(R.string.out_store),
                    Toast.LENGTH_SHORT).show();
        }
    }

}
