/*
 * Shows the no-cities message from resources in the address view on the UI handler; the view is
 * reached through three owner links back to CityPickClickListener.
 */
package unnamed;

import cn.ralrotra.client2034370.R;
import cn.ralrotra.client2034370.view.WeShopReceiverAddressAddView;

final class CityLoadToastRunnable implements Runnable
{
    private CityLoadEmptyRunnable owner;
    
    CityLoadToastRunnable(CityLoadEmptyRunnable owner)
    {
        this.owner = owner;
    }
    
    @Override
    public final void run()
    {
        WeShopReceiverAddressAddView.showMessage(this.owner.owner.owner.view,
            WeShopReceiverAddressAddView.getActivity(this.owner.owner.owner.view),
            this.owner.owner.owner.view.getResources().getString(R.string.wyp_receiver_address_city_init_null));
    }
}
