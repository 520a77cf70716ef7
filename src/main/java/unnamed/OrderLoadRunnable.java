/*
 * Loads one page of the user's orders, 20 per page, for the page the order view currently holds,
 * using the activity's action param as the query. The result is stored on the view before its
 * status is checked.
 */
package unnamed;

import cn.ralrotra.client2034370.view.WeShopMyOrderView;

public final class OrderLoadRunnable implements Runnable {
	final WeShopMyOrderView orderView;

	public OrderLoadRunnable(WeShopMyOrderView orderView) {
		this.orderView = orderView;
	}

	@Override
	public void run() {
		WeShopMyOrderView.setLoading(orderView, true);
		try {
			WeShopMyOrderView.setOrderResult(orderView,
					ApiClient.getMyOrders(
							WeShopMyOrderView.getActivity(orderView),
							WeShopMyOrderView.getActivity(orderView).actionItem.actionParam,
							20,
							WeShopMyOrderView
									.getPage(orderView)));
			// A failed status clears the loading flag here; on success the flag stays set at this
			// point.
			if (!WeShopMyOrderView.getOrderResult(orderView).status.success) {
				WeShopMyOrderView.setLoading(orderView, false);
				WeShopMyOrderView.getUiHandler(orderView).post(new OrderLoadFailureRunnable(this));
			} else {
				WeShopMyOrderView.onOrdersLoaded(orderView);
			}
		} catch (Exception e) {
			e.printStackTrace();
			// The exception path clears the loading flag too, then shows the exception message on
			// the UI thread.
			WeShopMyOrderView
					.setLoading(orderView, false);

			WeShopMyOrderView.getUiHandler(orderView).post(new OrderLoadErrorRunnable(this, e));
		}
	}

}
