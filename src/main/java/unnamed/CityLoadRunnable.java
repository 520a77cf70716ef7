/*
 * Runs off the UI thread after a city pick click, fetching the city list and choosing what follows
 * from its status. A failed status posts CityLoadPostRunnable to show the server message. A list
 * with sub-cities opens the picker screen for a result. Any other success posts
 * CityLoadEmptyRunnable. The loading dialog shown by CityPickClickListener is dismissed on each
 * path, including when an exception is thrown.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;

import cn.ralrotra.client2034370.BaseActivity;
import cn.ralrotra.client2034370.view.WeShopReceiverAddressAddView;

final class CityLoadRunnable implements Runnable
{
    final CityPickClickListener owner;
    
    CityLoadRunnable(CityPickClickListener owner)
    {
        this.owner = owner;
    }
    
    @Override
    public final void run()
    {
        try
        {
            CityListInfo cityListInfo =
                ApiClient.fetchCityList(WeShopReceiverAddressAddView.getActivity(owner.view), 1);
            if (!cityListInfo.status.success)
            {
                WeShopReceiverAddressAddView.getUiHandler(owner.view).post(new CityLoadPostRunnable(this, cityListInfo));
            }
            else if (cityListInfo.hasSubCities)
            {
                final Intent intent = new Intent(WeShopReceiverAddressAddView.getActivity(owner.view), BaseActivity.class);
                final Bundle bundle = new Bundle();
                bundle.putSerializable("cityListInfo", cityListInfo);
                // The picker starts with level 0 and an ActionItem of type 200005; its answer
                // comes back under request code 60234, the code CityResultListener handles.
                bundle.putInt("level", 0);
                intent.putExtras(bundle);
                final ActionItem selItem = new ActionItem();
                selItem.actionType = 200005;
                intent.putExtra("ActionItem", selItem);
                WeShopReceiverAddressAddView.getActivity(owner.view).startActivityForResult(intent, 60234);
            }
            else
            {
                WeShopReceiverAddressAddView.getUiHandler(owner.view).post(new CityLoadEmptyRunnable(this));
            }
            owner.view.loadingDialog.dismiss();
        } catch (Exception e)
        {
            owner.view.loadingDialog.dismiss();
            e.printStackTrace();
            // No answer came: the network error is posted to the UI thread.
            WeShopReceiverAddressAddView.getUiHandler(owner.view).post(() -> WeShopReceiverAddressAddView.showMessage(owner.view,
                WeShopReceiverAddressAddView.getActivity(owner.view), WeShopReceiverAddressAddView.getActivity(owner.view).getString(R.string.networkerr)));
        }
    }
}
