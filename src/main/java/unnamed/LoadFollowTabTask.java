/*
 * Fetches a follow-tab page from the action URL with kid=3 appended, using the stored follow page
 * index and size 20. On success it posts ApplyFollowTabResultTask to the view's handler. An
 * exception posts DismissFollowLoadingTask, and an unsuccessful status posts nothing.
 */
package unnamed;

import cn.ralrotra.client2034370.view.WeShopPersonalCenterView;

public final class LoadFollowTabTask implements Runnable {
	final WeShopPersonalCenterView centerView;
	
	public LoadFollowTabTask(WeShopPersonalCenterView view) {
		this.centerView = view;
	}

	@Override
	public final void run() {
		try {
			String link = WeShopPersonalCenterView.getActionItem(this.centerView).url + "&kid=3";
			HomePageResult obj = ApiClient.getHomePage(WeShopPersonalCenterView.getHostContext(this.centerView), link,
					WeShopPersonalCenterView.getFollowTabPage(this.centerView), 20);
			if(obj.status.success) {
				WeShopPersonalCenterView.getHandler(this.centerView).post(new ApplyFollowTabResultTask(this, obj));
			}
		} catch (Exception e) {
			WeShopPersonalCenterView.getHandler(this.centerView).post(new DismissFollowLoadingTask(this));
			e.printStackTrace();
		} 
	}

}
