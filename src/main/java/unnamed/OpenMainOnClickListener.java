/*
 * Click handler that returns from the order list to the main activity.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client2034370.main;
import cn.ralrotra.client2034370.view.WeShopMyOrderView;

public final class OpenMainOnClickListener implements View.OnClickListener {
	private WeShopMyOrderView orderView;

	public OpenMainOnClickListener(WeShopMyOrderView orderView) {
		this.orderView = orderView;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(WeShopMyOrderView.getActivity(orderView),
				main.class);
		// CLEAR_TOP with SINGLE_TOP finishes every activity above an existing main instance and
		// hands that instance the intent instead of creating a new one.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		WeShopMyOrderView.getActivity(orderView).startActivity(
				intent);
	}
}
