/*
 * Requests the freight for the cart and a newly chosen receiver on a background thread, then posts
 * the parsed result to the UI handler through YunfeiResultRunnable. The URL carries the cart id,
 * the receiver's city id and the receiver id read from the cart view.
 */
package unnamed;

import cn.ralrotra.client2034370.BaseActivity;
import cn.ralrotra.client2034370.view.WeShopOrderCartView;

final class YunfeiRunnable implements Runnable {
	final ReceiverResultCallback callback;
	private ReceiverInfo receiver;

	YunfeiRunnable(ReceiverResultCallback callback, ReceiverInfo receiver) {
		this.callback = callback;
		this.receiver = receiver;
	}

	@Override
	public final void run() {
		try {
			BaseActivity c = WeShopOrderCartView
					.getActivity(callback.cartView);
			String cartId = WeShopOrderCartView
					.getCartId(callback.cartView);
			int cityId = receiver.cityId;
			// The receiver id comes from the cart view, which ReceiverResultCallback sets before
			// starting this thread, so it matches the receiver passed in.
			long addressId = WeShopOrderCartView
					.getReceiverId(callback.cartView);
			String url = UrlConfig
					.getServerUrl(c, "") + "/weshop/order/WsOrderCartYunfeiCalculator."
					+ UrlConfig.extension + "?" + "&cartId=" + cartId
					+ "&cityId=" + cityId + "&receiverId="
					+ addressId
					+ UrlConfig.getCommonParams(c);
			YunfeiResult result = new YunfeiResult(HttpClient.request(c, url, 0,
					true, false));
			
			WeShopOrderCartView.getUiHandler(callback.cartView).post(new YunfeiResultRunnable(this, result));
		} catch (Exception e) {
			// On exception the cart groups and total stay unchanged, and the network error shows.
			e.printStackTrace();
			WeShopOrderCartView.getUiHandler(callback.cartView).post(new Runnable() {
				public void run() {
					WeShopOrderCartView.showMessage(callback.cartView, WeShopOrderCartView.getActivity(callback.cartView),
							WeShopOrderCartView.getActivity(callback.cartView).getString(R.string.networkerr));
				}
			});
		}
	}

}
