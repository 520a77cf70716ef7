/*
 * An ActionCallback that, when triggered, has the detail page's activity show the page's stored
 * load result again.
 */
package unnamed;

import cn.ralrotra.client2034370.view.CommodityDetailPageView;

public final class DetailRefreshTask implements ActionCallback {
	
	private CommodityDetailPageView view;

	public DetailRefreshTask(CommodityDetailPageView view) {
		this.view = view;
	}

	@Override
	public final void onAction() {
		CommodityDetailPageView.getActivity(view).showActionInfo(CommodityDetailPageView.getResult(view));
	}
	
}
