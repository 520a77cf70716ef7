/*
 * Opens AlbumActivity when the main detail picture is tapped. The page's whole picture array is
 * passed as piclist, with isExtends set to true.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client2034370.AlbumActivity;
import cn.ralrotra.client2034370.view.CommodityDetailPageView;

//图片组
final class DetailImageClickListener implements View.OnClickListener {

	private DetailPageBinder binder;

	DetailImageClickListener(DetailPageBinder binder) {
		this.binder=binder;
	}
	
	@Override
	public final void onClick(View v) {
		// The intent is built and started with the page's activity, not with the binder's activity
		// field.
		Intent i = new Intent(CommodityDetailPageView.getActivity(this.binder.view), AlbumActivity.class);
		i.putExtra("isExtends", true);
		i.putExtra("piclist", CommodityDetailPageView.getPictures(this.binder.view));
		CommodityDetailPageView.getActivity(this.binder.view).startActivity(i);
	}
}
