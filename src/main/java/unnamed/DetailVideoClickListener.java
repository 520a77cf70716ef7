/*
 * When the video block is tapped, launches the video action stored on the detail page, using the
 * binder's activity as the launch context.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client2034370.view.CommodityDetailPageView;

//视频
final class DetailVideoClickListener implements View.OnClickListener {

	private DetailPageBinder binder;

	DetailVideoClickListener(DetailPageBinder binder) {
		this.binder=binder;
	}
	
	@Override
	public final void onClick(View v) {
		ActionLauncher.launch(this.binder.activity,CommodityDetailPageView.getVideoAction(this.binder.view),null);
	}
}
