/*
 * Reads the status message from the order result already stored on the order view and shows it
 * through the view's showMessage with its activity. The result must be set before this runs.
 */
package unnamed;

import cn.ralrotra.client2034370.view.WeShopMyOrderView;

/**
 * Runs on the UI thread and shows the status message of the order result that reported failure.
 */
final class OrderLoadFailureRunnable implements Runnable {
	private OrderLoadRunnable loader;

	OrderLoadFailureRunnable(OrderLoadRunnable loader) {
		this.loader = loader;
	}

	@Override
	public void run() {
		WeShopMyOrderView.showMessage(
				loader.orderView,
				WeShopMyOrderView.getActivity(loader.orderView),
				WeShopMyOrderView.getOrderResult(loader.orderView).status.message);
	}
}
