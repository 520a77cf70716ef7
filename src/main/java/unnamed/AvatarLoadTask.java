/*
 * Runnable that loads the user's avatar into the user-info view's avatar widget through the
 * activity's image loader, asking for an image URL sized to 70 dip.
 */
package unnamed;

import cn.ralrotra.client2034370.view.WeShopUserInfoView;

public final class AvatarLoadTask implements Runnable
{
    private WeShopUserInfoView view;

    public AvatarLoadTask(WeShopUserInfoView view)
    {
        this.view = view;
    }

    public final void run()
    {
        // 70 dip is converted to pixels three times: once to size the requested URL and twice as
        // the target width and height, so the avatar is requested square.
        WeShopUserInfoView.getActivity(view).imageLoader.loadImage(WeShopUserInfoView.getActivity(view),
        	ApiClient.getSizedImageUrl(WeShopUserInfoView.getActivity(view), WeShopUserInfoView.getUserInfo(view).avatarUrl, DisplayUtil.dipToPx(WeShopUserInfoView.getActivity(view), 70.0F)),
        	WeShopUserInfoView.getAvatarView(view), DisplayUtil.dipToPx(WeShopUserInfoView.getActivity(view), 70.0F), DisplayUtil.dipToPx(WeShopUserInfoView.getActivity(view), 70.0F),
        	null, 0);
    }
}
