/*
 * Handles results returning to the user-info screen from activities started with request code
 * 60234. It chooses the follow-up work by the action type last recorded on the view.
 */
package unnamed;

import android.content.Intent;

import cn.ralrotra.client2034370.view.WeShopUserInfoView;

public final class UserInfoActivityResultListener
    implements ActivityResultCallback
{

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data)
    {
    	if (requestCode == 60234){
            // Result 10099 with isFromUserInfo true closes the user-info screen; the type checks
            // below still run afterwards.
            if(resultCode == 10099 && data != null && data.getBooleanExtra("isFromUserInfo", false))
                WeShopUserInfoView.getActivity(view).finish();
            
            // 232, set by FilterTypeClickListener or OrderTypeClickListener, reloads the order
            // counts; 200009 starts a user-info reload on a new thread.
            if(WeShopUserInfoView.getActionType(view) == 232)
            {
                WeShopUserInfoView.reloadOrderCounts(view);
            }
            
            if(WeShopUserInfoView.getActionType(view) == 200009)
            {
                (new Thread(new UserInfoReloadTask(this))).start();
            }
        }
    }


    final WeShopUserInfoView view;
    public UserInfoActivityResultListener(WeShopUserInfoView userInfoView)
    {
    	view = userInfoView;
    }	
}
