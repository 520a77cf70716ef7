/*
 * Click handler for the cart's receiver area. It shows the loading dialog, then either opens a
 * new-receiver screen directly or first fetches the saved addresses on a background thread.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client2034370.BaseActivity;
import cn.ralrotra.client2034370.view.WeShopOrderCartView;

public final class CartClickListener implements View.OnClickListener {
	final WeShopOrderCartView cartView;

	public CartClickListener(WeShopOrderCartView cartView) {
		this.cartView = cartView;
	}

	@Override
	public final void onClick(View v) {
		WeShopOrderCartView.getLoadingDialog(cartView).show();
		// With no receiver on the cart, the screen opens at once for request code 60234, so the
		// dialog is dismissed here rather than by a worker.
		if (!WeShopOrderCartView.getCartInfo(cartView).hasReceiver) {
				Intent intent = new Intent(WeShopOrderCartView
						.getActivity(cartView), BaseActivity.class);
				intent.putExtra("IsModify", false);
				intent.putExtra("IsFirst", true);
				ActionItem item = new ActionItem();
				item.actionType = 211;
				intent.putExtra("ActionItem", item);
				WeShopOrderCartView.getActivity(cartView)
						.startActivityForResult(intent, 60234);
				WeShopOrderCartView.getLoadingDialog(cartView)
						.dismiss();
		} else {
			new Thread(new ReceiverInfoRunnable(this)).start();
		}
	}
}
