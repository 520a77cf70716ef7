/*
 * Opens ShareActivity for the detail page's action item, passing the goods title and the first
 * picture URL as extras.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client2034370.ShareActivity;
import cn.ralrotra.client2034370.view.CommodityDetailPageView;

//分享
final class DetailShareClickListener implements View.OnClickListener {

	private DetailPageBinder binder;

	DetailShareClickListener(DetailPageBinder binder) {
		this.binder=binder;
	}
	
	@Override
	public final void onClick(View v) {
		Intent i = new Intent(CommodityDetailPageView.getActivity(this.binder.view), ShareActivity.class);
		i.putExtra("ActionItem", CommodityDetailPageView.getActionItem(this.binder.view));
		i.putExtra("Title", this.binder.data.goods.title);
		// An empty pictures array sends an empty ImageURL instead of failing on index 0.
		i.putExtra("ImageURL", this.binder.data.goods.pictures.length > 0 ? this.binder.data.goods.pictures[0]: "");
		CommodityDetailPageView.getActivity(this.binder.view).startActivity(i);
	}
}
