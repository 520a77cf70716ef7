/*
 * Takes the response of a shop data request and loads the image it names into the detail view's
 * shop image, through the activity's imageLoader. Nothing happens when the data object is missing
 * or its Image is empty or absent, since optString returns an empty string then.
 */
package unnamed;

import android.widget.ImageView;

import cn.ralrotra.client2034370.R;
import cn.ralrotra.client2034370.view.WeShopDetailPageView;

/**
 * Shows the shop's picture that the shop's extra data names on the item page.
 */
final class ShopImageUpdater implements Runnable {
	private ShopImageLoader loader;
	private ApiDataResponse response;

	ShopImageUpdater(ShopImageLoader loader, ApiDataResponse response) {
		this.loader = loader;
		this.response = response;
	}

	@Override
	public final void run() {
		if (this.response.data != null && !this.response.data.optString("Image").equals("")) {
			ImageView image = (ImageView) this.loader.view.findViewById(R.id.detail_shop_image);
			WeShopDetailPageView.getActivity(this.loader.view).imageLoader.loadImage(this.loader.view.getContext(),
					this.response.data.optString("Image"), image, null, 0, 0, null, 0);
		}
	}
}
