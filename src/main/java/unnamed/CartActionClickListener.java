/*
 * Click handler that hands the cart's own action item to ActionLauncher, launching it from the
 * cart view's activity with no extra argument.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client2034370.view.WeShopOrderCartView;

public final class CartActionClickListener implements View.OnClickListener {
	private WeShopOrderCartView cartView;

	public CartActionClickListener(WeShopOrderCartView cartView) {
		this.cartView = cartView;
	}

	@Override
	public final void onClick(View v) {
		ActionLauncher.launch(WeShopOrderCartView.getActivity(cartView),
				WeShopOrderCartView.getCartInfo(cartView).action, null);
	}
}
