/*
 * Applies a freshly loaded page of orders to the order list view. It hides the loading view and
 * appends the page's groups to the view's order list. For page 2 onward it refreshes the existing
 * adapter; for page 1 it builds a new adapter. The loading flag is cleared last either way.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client2034370.view.WeShopMyOrderView;

import java.util.Iterator;

public final class OrderListUpdateRunnable implements Runnable {
	private WeShopMyOrderView orderView;

	public OrderListUpdateRunnable(WeShopMyOrderView orderView) {
		this.orderView = orderView;
	}

	@Override
	public final void run() {

		WeShopMyOrderView.getLoadingView(orderView).setVisibility(View.GONE);

		// An empty page changes neither the list nor the adapter.
		if (WeShopMyOrderView.getOrderResult(orderView).orders.size() > 0) {
			Iterator i = WeShopMyOrderView.getOrderResult(
					orderView).orders.iterator();
			while (i.hasNext()) {
				OrderGroup group = (OrderGroup) i.next();
				WeShopMyOrderView.getOrderList(orderView).add(
						group);
			}
			if (WeShopMyOrderView.getPage(orderView) > 1) {
				WeShopMyOrderView.getOrderAdapter(orderView).orders = WeShopMyOrderView
						.getOrderList(orderView);
				WeShopMyOrderView.getOrderAdapter(orderView).notifyDataSetChanged();
			} else {
				WeShopMyOrderView
						.setOrderAdapter(orderView,
								new OrderListAdapter(orderView,
										WeShopMyOrderView
												.getActivity(orderView),
										WeShopMyOrderView
												.getListConfig(orderView),
										WeShopMyOrderView
												.getOrderList(orderView)));
				WeShopMyOrderView
						.getListView(orderView)
						.setAdapter(WeShopMyOrderView.getOrderAdapter(orderView));
			}
		}

		WeShopMyOrderView.setLoading(orderView, false);
	}

}
