package unnamed;

import android.content.Intent;

import cn.ralrotra.client2034370.view.WeShopUserInfoView;

public final class UserInfoActivityResultListener
    implements ActivityResultCallback
{

    @Override
    public final void onActivityResult(int paramInt1, int paramInt2, Intent paramIntent)
    {
    	// Only request code 60234 is handled; other requests are ignored.
    	if (paramInt1 == 60234){
            if(paramInt2 == 10099 && paramIntent != null && paramIntent.getBooleanExtra("isFromUserInfo", false))
                WeShopUserInfoView.getActivity(view).finish();
            
            // These checks still run even when finish() was called above.
            if(WeShopUserInfoView.getActionType(view) == 232)
            {
                WeShopUserInfoView.reloadOrderCounts(view);
            }
            
            // This user info reload runs on a new thread so the network call stays off the main
            // thread.
            if(WeShopUserInfoView.getActionType(view) == 200009)
            {
                (new Thread(new UserInfoLoadTask2(this))).start();
            }
        }
    }


    final WeShopUserInfoView view;
    public UserInfoActivityResultListener(WeShopUserInfoView paramWeShopUserInfoView)
    {
    	view = paramWeShopUserInfoView;
    }	
}
