/*
 * Fetches a fans-tab page from the action URL with kid=2 appended, using the stored fans page
 * index and size 20. It then hands the result to ApplyFansTabResultTask on the view's handler, and
 * an exception posts DismissFansLoadingTask.
 */
package unnamed;

import cn.ralrotra.client2034370.view.WeShopPersonalCenterView;

public final class LoadFansTabTask implements Runnable {
	final WeShopPersonalCenterView centerView;
	
	public LoadFansTabTask(WeShopPersonalCenterView view) {
		this.centerView = view;
	}

	@Override
	public final void run() {
		try {
			String link = WeShopPersonalCenterView.getActionItem(this.centerView).url + "&kid=2";
			HomePageResult obj = ApiClient.getHomePage(WeShopPersonalCenterView.getHostContext(this.centerView), link,
					WeShopPersonalCenterView.getFansTabPage(this.centerView), 20);
			if(obj.status.success) {
				// Update paging state
				WeShopPersonalCenterView.setFansTabPage(this.centerView, obj.paging.pageIndex);
				WeShopPersonalCenterView.setFansTabPageCount(this.centerView, obj.paging.pageCount);
				// Mark the list as being on its last page
				if(WeShopPersonalCenterView.getFansTabPage(this.centerView) ==
						WeShopPersonalCenterView.getFansTabPageCount(this.centerView)) {
					WeShopPersonalCenterView.getListView(this.centerView).allLoaded = true;
				}
				else {
					WeShopPersonalCenterView.getListView(this.centerView).allLoaded = false;
				}
				WeShopPersonalCenterView.getHandler(this.centerView).post(new ApplyFansTabResultTask(this, obj));
			}
		} catch (Exception e) {
			WeShopPersonalCenterView.getHandler(this.centerView).post(new DismissFansLoadingTask(this));
			e.printStackTrace();
		} 
	}

}
