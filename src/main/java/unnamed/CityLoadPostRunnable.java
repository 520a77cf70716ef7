/*
 * Runs on the UI handler after a failed city list fetch and shows the server's status message in
 * the address view, reached through the CityLoadRunnable's owner.
 */
package unnamed;

import cn.ralrotra.client2034370.view.WeShopReceiverAddressAddView;

final class CityLoadPostRunnable implements Runnable
{
    private CityLoadRunnable owner;
    private CityListInfo cityListInfo;
    
    CityLoadPostRunnable(CityLoadRunnable owner, CityListInfo cityListInfo)
    {
        this.owner = owner;
        this.cityListInfo = cityListInfo;
    }
    
    @Override
    public final void run()
    {
        WeShopReceiverAddressAddView.showMessage(this.owner.owner.view,
            WeShopReceiverAddressAddView.getActivity(this.owner.owner.view), this.cityListInfo.status.message);
    }
}
