/*
 * Loads commodity detail content for a CommodityDetailPageView off the UI thread and routes the
 * outcome. An unsuccessful ActionInfo is posted as an action dialog. On success the detail goes to
 * setUI and the progress dialog is dismissed. An exception clears the loading flag and posts a
 * retry-or-close error dialog. A run that finds the loading flag already set returns at once.
 */
package unnamed;

import cn.ralrotra.client2034370.view.CommodityDetailPageView;

public final class DetailLoadTask implements Runnable {
	final CommodityDetailPageView view;

	public DetailLoadTask(CommodityDetailPageView view) {
		this.view = view;
	}
	
	@Override
	public final void run() {
		if(CommodityDetailPageView.isLoading(this.view))
			return;
		CommodityDetailPageView.setLoading(this.view, true);
		ApiClient.log("ZhuiDebug", "StartLoadingHtml");
		
		try {
			CommodityDetailPageView.setResult(this.view,
					ApiClient.loadContentInfo(CommodityDetailPageView.getActivity(this.view), CommodityDetailPageView.getActionItem(view).sourceId,
										CommodityDetailPageView.getActionItem(view).actionId, "", CommodityDetailPageView.getActionItem(view).actionParam,
										1, 0, "", "", 200, CommodityDetailPageView.getActionItem(view), true));
			ApiClient.log("ZhuiDebug", "EndLoadingHtml");
			// In this method the loading flag is reset only in the catch block.
			if (!CommodityDetailPageView.getResult(this.view).actionInfo.success){
				ActionInfo detailinfo = CommodityDetailPageView.getResult(this.view).actionInfo;
				CommodityDetailPageView.getHandler(this.view).post(new DetailLoadResultPost(
						this, detailinfo));
			}
			else{
				// setUI is called directly from this worker thread, and the progress dialog is
				// dismissed after it returns.
				this.view.setUI(CommodityDetailPageView.getActivity(this.view),CommodityDetailPageView.getResult(this.view).detail);
				CommodityDetailPageView.getProgressDialog(this.view).dismiss();
			}
		} catch (Exception error) {
			CommodityDetailPageView.setLoading(this.view, false);
			CommodityDetailPageView.getProgressDialog(this.view).dismiss();
			CommodityDetailPageView.getHandler(this.view).post(new DetailLoadErrorDialog(this, error));
		}
	}
}
