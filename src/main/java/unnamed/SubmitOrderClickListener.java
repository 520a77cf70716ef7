/*
 * Click handler for order submission. With a receiver on the cart, it shows the loading dialog and
 * posts a CartSubmitRunnable to the UI handler; without one, it only shows a prompt to enter an
 * address.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client2034370.view.WeShopOrderCartView;

public final class SubmitOrderClickListener implements View.OnClickListener {
	final WeShopOrderCartView cartView;

	public SubmitOrderClickListener(WeShopOrderCartView cartView) {
		this.cartView = cartView;
	}

	@Override
	public final void onClick(View v) {
		if (WeShopOrderCartView.getCartInfo(cartView).receiver != null) {
			WeShopOrderCartView.getLoadingDialog(cartView).show();
			WeShopOrderCartView.getUiHandler(cartView).post(new CartSubmitRunnable(this));
		} else {
			WeShopOrderCartView.showMessage(cartView,
					WeShopOrderCartView.getActivity(cartView), "请填写收货地址！");
		}
	}
}
