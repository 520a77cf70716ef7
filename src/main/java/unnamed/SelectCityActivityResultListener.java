package unnamed;

import android.content.Intent;

import cn.ralrotra.client2034370.view.WeShopSelectCityView;

public final class SelectCityActivityResultListener
    implements ActivityResultCallback
{
    @Override
    public final void onActivityResult(int paramInt1, int paramInt2, Intent paramIntent)
    {
        // A child city screen returning 10000 carries the final selection, which is passed up
        // unchanged. 10001 only asks this screen to close as well.
        if (paramInt1 == 60234 && paramInt2 == 10000)
        {
            WeShopSelectCityView.getActivity(view).setResult(10000, paramIntent);
            WeShopSelectCityView.getActivity(view).finish();
        } else if (paramInt1 == 60234 && paramInt2 == 10001)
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
