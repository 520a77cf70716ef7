/*
 * Result callback for a city picker screen that passes the outcome of the next level back up the
 * chain.
 */
package unnamed;

import android.content.Intent;

import cn.ralrotra.client2034370.view.WeShopSelectCityView;

public final class SelectCityActivityResultListener
    implements ActivityResultCallback
{
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // 60234 is the request code CityLoadTask uses. Result 10000 carries the completed path and
        // is forwarded with its data, so it climbs through every open level; 10001 only closes
        // this level.
        if (requestCode == 60234 && resultCode == 10000)
        {
            WeShopSelectCityView.getActivity(view).setResult(10000, data);
            WeShopSelectCityView.getActivity(view).finish();
        } else if (requestCode == 60234 && resultCode == 10001)
        {
            WeShopSelectCityView.getActivity(view).finish();
        }
    }


    private WeShopSelectCityView view;
    public SelectCityActivityResultListener(WeShopSelectCityView weShopSelectCityView)
    {
    	view = weShopSelectCityView;
    }
}
