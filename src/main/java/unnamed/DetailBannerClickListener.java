/*
 * When the banner is tapped, launches the banner action stored on the commodity detail page, using
 * the binder's activity as the launch context.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client2034370.view.CommodityDetailPageView;

//活动信息
final class DetailBannerClickListener implements View.OnClickListener {
	
	private DetailPageBinder binder;

	DetailBannerClickListener(DetailPageBinder binder) {
		this.binder=binder;
	}
	
	@Override
	public final void onClick(View v) {
		ActionLauncher.launch(this.binder.activity,CommodityDetailPageView.getBannerAction(this.binder.view),null);
	}
}
