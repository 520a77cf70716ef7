/*
 * Reloads the user info after login by fetching page 1 of the action URL and storing only its
 * userInfo on the view. It then posts ShowUserInfoTask, which reads that stored value and reaches
 * the view through the owner field.
 */
package unnamed;

import cn.ralrotra.client2034370.view.WeShopPersonalCenterView;

final class LoadUserInfoTask implements Runnable {
	final LoginResultHandler owner;
	
	LoadUserInfoTask(LoginResultHandler handler) {
		this.owner = handler;
	}

	@Override
	public final void run() {
		try {
			HomePageResult obj = ApiClient.getHomePage( WeShopPersonalCenterView.getHostContext(this.owner.centerView),WeShopPersonalCenterView.getActionItem(this.owner.centerView).url, 1,
					20);
			if(obj.status.success) {
				WeShopPersonalCenterView.setUserInfo(this.owner.centerView, obj.userInfo);
				WeShopPersonalCenterView.getHandler(this.owner.centerView).post(new ShowUserInfoTask(this));
			}		
		} catch (Exception e) {
			e.printStackTrace();
		} 

	}
}
