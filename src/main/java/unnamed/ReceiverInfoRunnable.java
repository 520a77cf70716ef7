/*
 * Background task that fetches the user's saved receiver addresses and opens a receiver screen
 * with them, with action type 210, for request code 60234. It runs on the thread that
 * CartClickListener starts while that listener's loading dialog is showing.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import cn.ralrotra.client2034370.BaseActivity;
import cn.ralrotra.client2034370.view.WeShopOrderCartView;

final class ReceiverInfoRunnable implements Runnable {
	private CartClickListener listener;

	ReceiverInfoRunnable(CartClickListener listener) {
		this.listener = listener;
	}

	@Override
	public final void run() {
		try {
			ReceiverAddress result = ApiClient.getReceiverAddresses(
					(Context) WeShopOrderCartView.getActivity(this.listener.cartView));

			Intent intent = new Intent(WeShopOrderCartView.getActivity(listener.cartView),
					BaseActivity.class);
			ActionItem item = new ActionItem();
			item.actionType = 210;
			intent.putExtra("ReceiverInfo", result);
			intent.putExtra("ActionItem", item);
			WeShopOrderCartView.getActivity(listener.cartView).startActivityForResult(intent, 60234);
			// The dialog is dismissed on both paths. On exception, no screen opens and the network
			// error shows.
			WeShopOrderCartView.getLoadingDialog(listener.cartView).dismiss();
		} catch (Exception e) {
			e.printStackTrace();
			WeShopOrderCartView.getLoadingDialog(listener.cartView).dismiss();
			// The message is posted to the UI handler because this code runs off the main thread.
			WeShopOrderCartView.getUiHandler(listener.cartView).post(new Runnable() {
				public void run() {
					WeShopOrderCartView.showMessage(listener.cartView, WeShopOrderCartView.getActivity(listener.cartView),
							WeShopOrderCartView.getActivity(listener.cartView).getString(R.string.networkerr));
				}
			});
		}
	}
}
