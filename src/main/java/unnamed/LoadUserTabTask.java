/*
 * Fetches a user-tab page from the action URL with kid=4 appended, using the stored user page
 * index and size 20. On success it posts ApplyUserTabResultTask to the view's handler. An
 * exception posts DismissLoadingTask, and an unsuccessful status posts nothing.
 */
package unnamed;

import cn.ralrotra.client2034370.view.WeShopPersonalCenterView;

public final class LoadUserTabTask implements Runnable {
	final WeShopPersonalCenterView centerView;
	
	public LoadUserTabTask(WeShopPersonalCenterView view) {
		this.centerView = view;
	}

	@Override
	public final void run() {
		try {
			String link = WeShopPersonalCenterView.getActionItem(this.centerView).url + "&kid=4";
			HomePageResult obj = ApiClient.getHomePage(WeShopPersonalCenterView.getHostContext(this.centerView), link,
					WeShopPersonalCenterView.getUserTabPage(this.centerView), 20);
			if(obj.status.success) {
				WeShopPersonalCenterView.getHandler(this.centerView).post(new ApplyUserTabResultTask(this, obj));
			}
		} catch (Exception e) {
			WeShopPersonalCenterView.getHandler(this.centerView).post(new DismissLoadingTask(this));
			e.printStackTrace();
		} 
	}

}
