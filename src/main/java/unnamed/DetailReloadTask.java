/*
 * A ReloadCallback that reloads the commodity detail page through loadData, using the page's own
 * activity.
 */
package unnamed;

import cn.ralrotra.client2034370.view.CommodityDetailPageView;

public final class DetailReloadTask implements ReloadCallback {
	private CommodityDetailPageView view;

	public DetailReloadTask(CommodityDetailPageView view) {
		this.view = view;
	}
	
	@Override
	public final void reload() {
		CommodityDetailPageView.loadData(this.view, CommodityDetailPageView.getActivity(this.view));
	}
}
