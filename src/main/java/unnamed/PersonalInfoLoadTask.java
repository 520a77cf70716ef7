/*
 * Sends the follow-shop request for the personal center's shop and, on success, posts
 * PersonalInfoUpdateTask to the view's UI handler to update the view there. An unsuccessful status
 * changes nothing; exceptions are printed and dropped.
 */
package unnamed;

import cn.ralrotra.client2034370.view.WeShopPersonalCenterView;

public final class PersonalInfoLoadTask
    implements Runnable
{
    public PersonalInfoLoadTask(WeShopPersonalCenterView weshoppersonalcenterview)
    {
        view = weshoppersonalcenterview;
    }

    @Override
    public final void run()
    {
        try
        {
            ApiDataResponse apiresponse = ApiClient.followShop(WeShopPersonalCenterView.getHostActivity(view), WeShopPersonalCenterView.getInfo(view).shop.id);
            if(apiresponse.status.success)
                WeShopPersonalCenterView.getUiHandler(view).post(new PersonalInfoUpdateTask(this, apiresponse));
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
    }

    final WeShopPersonalCenterView view;
}
