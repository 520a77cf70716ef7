/*
 * Fetches the profile from the URL in the stored user info's action and posts a ProfileRunnable to
 * the view's handler on success. A failure only prints a stack trace, and nothing is posted.
 */
package unnamed;

import cn.ralrotra.client2034370.view.WeShopPersonalCenterView;

public final class LoadProfileTask implements Runnable {
	final WeShopPersonalCenterView centerView;
	
	public LoadProfileTask(WeShopPersonalCenterView view) {
		this.centerView = view;
	}

	@Override
	public final void run() {
		try {
			ApiDataResponse obj = ApiClient.getProfile(WeShopPersonalCenterView.getHostContext(this.centerView),
					WeShopPersonalCenterView.getUserInfo(this.centerView).action.url);
			if(obj.status.success) {
				WeShopPersonalCenterView.getHandler(this.centerView).post(new ProfileRunnable(this, obj));
			}
		} catch (Exception e) {
			e.printStackTrace();
		} 
		
	}
}
