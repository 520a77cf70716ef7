/*
 * Submits the cart as an order. It first hands URL fragments for each seller remark and each
 * selected coupon to the cart view. It then reads the view's cart id, comment and coupon params,
 * receiver id and order identity into one submit URL and sends it. On success it sets result code
 * 10009 on the activity and opens either the pay screen or a purchase-success screen, both for
 * request code 60234. On a failed status it posts the error message to the UI handler.
 */
package unnamed;

import android.content.Intent;

import cn.ralrotra.client2034370.BaseActivity;
import cn.ralrotra.client2034370.WeShopPayActivity;
import cn.ralrotra.client2034370.view.WeShopOrderCartView;

import java.net.URLEncoder;

final class OrderSubmitRunnable implements Runnable {
	final CartSubmitRunnable submit;

	OrderSubmitRunnable(CartSubmitRunnable submit) {
		this.submit = submit;
	}

	@Override
	public final void run() {
		try {
			int i;
			for (i = 0; i < submit.clickListener.cartView.remarks
					.size(); i++) {
				// Empty remarks add nothing, and the others are URL-encoded; e.g. code 12 with
				// remark "fast" gives "&sellerComment_12=fast".
				if (!((OrderRemark) submit.clickListener.cartView.remarks
						.get(i)).remark.equals("")) {
					WeShopOrderCartView
							.appendCommentParam(submit.clickListener.cartView,
									"&sellerComment_"
											+ ((OrderRemark) submit.clickListener.cartView.remarks
													.get(i)).code
											+ "="
											+ URLEncoder
													.encode(((OrderRemark) submit.clickListener.cartView.remarks
															.get(i)).remark));
				}
			}
			for (i = 0; i < submit.clickListener.cartView.coupons
					.size(); i++) {
				// Only coupons marked selected with an id other than -1 are sent; e.g. seller 7
				// with coupon 33 gives "&counponId_7=33".
				if (((CouponItem) submit.clickListener.cartView.coupons
						.get(i)).selected
						&& (((CouponItem) submit.clickListener.cartView.coupons
								.get(i)).id != -1))
					WeShopOrderCartView
							.appendCouponParam(submit.clickListener.cartView,
									"&counponId_"
											+ ((CouponItem) submit.clickListener.cartView.coupons
													.get(i)).sellerId
											+ "="
											+ ((CouponItem) submit.clickListener.cartView.coupons
													.get(i)).id);
			}
			BaseActivity c = WeShopOrderCartView
					.getActivity(submit.clickListener.cartView);
			String cartID = WeShopOrderCartView
					.getCartId(submit.clickListener.cartView);
			String remark = WeShopOrderCartView
					.getCommentParams(submit.clickListener.cartView);
			String invoice = WeShopOrderCartView
					.getCouponParams(submit.clickListener.cartView);
			long addressID = WeShopOrderCartView
					.getReceiverId(submit.clickListener.cartView);
			String orderIdentity = WeShopOrderCartView
					.getCartInfo(submit.clickListener.cartView).orderIdentity;
			String url = UrlConfig.getServerUrl(c, "") + "/weshop/order/"
					+ "WsOrderCartSubmit." + UrlConfig.extension + "?" + "CartID="
					+ cartID + remark + invoice + "&ReceiverId=" + addressID
					+ "&OrderIdentity=" + orderIdentity
					+ UrlConfig.getCommonParams(c);
			SubmitResult result = new SubmitResult(HttpClient
					.request(c, url, 0, true, false));
			// The dialog is dismissed before the status check, so it closes on both success and
			// failure.
			WeShopOrderCartView.getLoadingDialog(submit.clickListener.cartView).dismiss();
			if (result.status.success) {
				Intent intent = new Intent();
				WeShopOrderCartView.getActivity(submit.clickListener.cartView)
						.setResult(10009, intent);
				if (result.needPay) {
					intent = new Intent(WeShopOrderCartView
							.getActivity(submit.clickListener.cartView), WeShopPayActivity.class);
					intent.putExtra("TIDs", result.tids);
					intent.putExtra("PayTypeList", result.payTypes);
					WeShopOrderCartView.getActivity(submit.clickListener.cartView)
							.startActivityForResult(intent, 60234);// 启动别的activity并且期望有返回值
				} else {
					intent = new Intent(WeShopOrderCartView
							.getActivity(submit.clickListener.cartView), BaseActivity.class);
					ActionItem item = new ActionItem();
					item.actionType = 200003;
					intent.putExtra("buyok", true);
					intent.putExtra("ActionItem", item);
					WeShopOrderCartView.getActivity(submit.clickListener.cartView)
							.startActivityForResult(intent, 60234);
				}
			} else {
				WeShopOrderCartView.getUiHandler(submit.clickListener.cartView).post(new OrderSubmitErrorRunnable(this, result));
			}
		} catch (Exception e) {
			// On an exception the dialog is closed and the trace logged; no message is posted.
			WeShopOrderCartView.getLoadingDialog(submit.clickListener.cartView)
					.dismiss();
			e.printStackTrace();
		}
	}

}
