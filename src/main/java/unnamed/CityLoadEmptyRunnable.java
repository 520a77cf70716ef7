/*
 * Posts a CityLoadToastRunnable through the address view's UI handler when the city list came back
 * with no sub-cities.
 */
package unnamed;

import cn.ralrotra.client2034370.view.WeShopReceiverAddressAddView;

final class CityLoadEmptyRunnable implements Runnable
{
    final CityLoadRunnable owner;
    
    CityLoadEmptyRunnable(CityLoadRunnable owner)
    {
        this.owner = owner;
    }
    
    @Override
    public void run()
    {
        WeShopReceiverAddressAddView.getUiHandler(owner.owner.view).post(new CityLoadToastRunnable(this));
    }
}
