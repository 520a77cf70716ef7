/*
 * Fetches the user's info off the UI thread for the listener's view and, on success, posts a
 * UserInfoUpdateRunnable carrying the response back through that view's handler.
 */
package unnamed;

import android.content.Context;

import cn.ralrotra.client2034370.view.WeShopUserInfoView;

final class UserInfoReloadTask
    implements Runnable
{

    UserInfoReloadTask(UserInfoActivityResultListener userinfoactivityresultlistener)
    {
        owner = userinfoactivityresultlistener;
    }
    
    /**
     * Runs on a worker thread. The result reaches the UI only by being posted through the view's
     * handler.
     */
    public final void run()
    {
    	try {
    		// The request blocks, which is why it runs here; any exception from the request or the
    		// cast ends in the catch, and then nothing is posted.
    		UserInfoResponse userinforesponse = ApiClient.getUserInfo((Context) WeShopUserInfoView.getActivity(owner.view));
    		// A failed status is dropped without any message.
    		if(userinforesponse.actionInfo.success)
    		    WeShopUserInfoView.getHandler(owner.view).post(new UserInfoUpdateRunnable(this, userinforesponse));
    	} catch (Exception e) {
    		e.printStackTrace();
    	}
    }

    /**
     * Source of both the Context for the request and the Handler for the reply, each reached
     * through the listener's view.
     */
    final UserInfoActivityResultListener owner;
}
