/*
 * Applies a reloaded user-info response to the view. It stores the shop data, then shows the
 * featured section with its items when they are present and hides it otherwise, reaching the view
 * through the reload task's owner.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client2034370.view.WeShopUserInfoView;

final class UserInfoUpdateRunnable
    implements Runnable
{

    public final void run()
    {
        WeShopUserInfoView.setShopData(task.owner.view, info.shopData);
        // Null shop data or null featured both hide the section, so a response without them clears
        // a section shown earlier.
        if(WeShopUserInfoView.getShopData(task.owner.view) != null && WeShopUserInfoView.getShopData(task.owner.view).featured != null)
        {
            WeShopUserInfoView.getFeaturedLayout(task.owner.view).setVisibility(View.VISIBLE);
            task.owner.view.showFeatured(WeShopUserInfoView.getShopData(task.owner.view).featured, WeShopUserInfoView.getShopData(task.owner.view).featured.items);
        } else
        {
            WeShopUserInfoView.getFeaturedLayout(task.owner.view).setVisibility(View.GONE);
        }
    }

    private UserInfoReloadTask task;
    private UserInfoResponse info;

    UserInfoUpdateRunnable(UserInfoReloadTask task, UserInfoResponse info)
    {
        this.task = task;
        this.info = info;
    }
}
