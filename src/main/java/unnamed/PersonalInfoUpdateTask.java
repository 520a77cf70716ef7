/*
 * Updates the personal center after a successful follow. It marks the info completed, raises the
 * stored fan count by one and shows it, switches the status text to the followed string, and keeps
 * the response data when present.
 */
package unnamed;

import cn.ralrotra.client2034370.view.WeShopPersonalCenterView;

final class PersonalInfoUpdateTask implements Runnable {
    PersonalInfoUpdateTask(PersonalInfoLoadTask personalinfoloadtask, ApiDataResponse apiresponse2)
    {
        loader = personalinfoloadtask;
        response = apiresponse2;
    }

    @Override
    public final void run()
    {
        WeShopPersonalCenterView.getInfo(loader.view).completed = true;
        // The count is incremented before display, e.g. a stored 41 becomes 42 and shows as the
        // fans label, a space, then 42.
        WeShopPersonalCenterView.getCountText(loader.view).setText((new StringBuilder(String.valueOf(WeShopPersonalCenterView.getHostActivity(loader.view).getResources().getString(R.string.wshop_fans)))).append(" ").append(++WeShopPersonalCenterView.getInfo(loader.view).count).toString());
        WeShopPersonalCenterView.getStatusText(loader.view).setText(WeShopPersonalCenterView.getHostActivity(loader.view).getResources().getString(R.string.wshop_followed));
        if(response.data != null)
        {
            WeShopPersonalCenterView.getInfo(loader.view).data = response.data;
        }
    }

    private PersonalInfoLoadTask loader;
    private ApiDataResponse response;
}
