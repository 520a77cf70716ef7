/*
 * When the related-link button is tapped, launches the link action stored on the detail page,
 * using the binder's activity as the launch context.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client2034370.view.CommodityDetailPageView;

//相关链接
final class DetailLinkClickListener implements View.OnClickListener {

	private DetailPageBinder binder;

	DetailLinkClickListener(DetailPageBinder binder) {
		this.binder=binder;
	}
	
	@Override
	public final void onClick(View v) {
		ActionLauncher.launch(this.binder.activity,CommodityDetailPageView.getLinkAction(this.binder.view),null);
	}
}
