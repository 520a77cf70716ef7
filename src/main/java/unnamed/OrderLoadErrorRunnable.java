/*
 * Shows the message of an exception caught by OrderLoadRunnable in the order view, using the
 * loader's view and activity.
 */
package unnamed;

import cn.ralrotra.client2034370.view.WeShopMyOrderView;

final class OrderLoadErrorRunnable implements Runnable {
	private OrderLoadRunnable loader;
	private Exception error;

	OrderLoadErrorRunnable(OrderLoadRunnable loader, Exception error) {
		this.loader = loader;
		this.error = error;
	}

	@Override
	public void run() {
		WeShopMyOrderView.showMessage(
				loader.orderView,
				WeShopMyOrderView.getActivity(loader.orderView), error.getMessage());
	}

}
