/*
 * Holds a WeShopMyOrderView and hands each MyOrderResult to it through showOrder.
 */
package unnamed;

import cn.ralrotra.client2034370.view.WeShopMyOrderView;

public class WeShopMyOrderHolder {
	public final WeShopMyOrderView view;

	public WeShopMyOrderHolder(WeShopMyOrderView v) {
		view = v;
	}

	/**
	 * 分发WeShop我的订单的结果
	 */
	public void dispatch(MyOrderResult order) {
		view.showOrder(order);
	}
}
