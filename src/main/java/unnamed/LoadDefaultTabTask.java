/*
 * Fetches the default tab page for the view's action URL, passing the stored page index and a size
 * argument of 20. On success it posts ApplyDefaultTabResultTask to the view's handler. A thrown
 * exception posts DismissDefaultLoadingTask instead, and an unsuccessful status posts nothing.
 */
package unnamed;

import cn.ralrotra.client2034370.view.WeShopPersonalCenterView;

public final class LoadDefaultTabTask implements Runnable {
	final WeShopPersonalCenterView centerView;
	
	public LoadDefaultTabTask(WeShopPersonalCenterView view) {
		this.centerView = view;
	}

	@Override
	public final void run() {
		try {
			HomePageResult obj = ApiClient.getHomePage(WeShopPersonalCenterView.getHostContext(this.centerView),
					WeShopPersonalCenterView.getActionItem(this.centerView).url, WeShopPersonalCenterView.getDefaultTabPage(this.centerView),
					20);
			if(obj.status.success) {
				WeShopPersonalCenterView.getHandler(this.centerView).post(new ApplyDefaultTabResultTask(this, obj));
			}
		} catch (Exception e) {
			WeShopPersonalCenterView.getHandler(this.centerView).post(new DismissDefaultLoadingTask(this));
			e.printStackTrace();
		} 
	}

}
