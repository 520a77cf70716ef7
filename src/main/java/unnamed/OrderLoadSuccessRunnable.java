package unnamed;

import cn.ralrotra.client2034370.view.WeShopMyOrderView;

/**
 * Runs on the UI thread and shows the status message of the order result that reported failure.
 */
final class OrderLoadSuccessRunnable implements Runnable {
	private OrderLoadRunnable loader;

	OrderLoadSuccessRunnable(OrderLoadRunnable loader) {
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
