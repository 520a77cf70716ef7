/*
 * When the notice is tapped, launches the notice action stored on the detail page, using the
 * binder's activity as the launch context.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client2034370.view.CommodityDetailPageView;

//公告
final class DetailNoticeClickListener implements View.OnClickListener {

	private DetailPageBinder binder;

	DetailNoticeClickListener(DetailPageBinder binder) {
		this.binder=binder;
	}
	
	@Override
	public final void onClick(View v) {
		ActionLauncher.launch(this.binder.activity,CommodityDetailPageView.getNoticeAction(this.binder.view),null);
	}
}
