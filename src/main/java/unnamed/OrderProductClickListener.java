/*
 * Builds an item-detail action titled with the item's title and passes the product id as the
 * ItemID parameter, for example "ItemID=7". It then launches the action from the adapter's
 * activity.
 */
package unnamed;

import android.view.View;

/**
 * Opens the store page of the product on the tapped detail row.
 */
final class OrderProductClickListener implements View.OnClickListener {
	private final OrderDetailAdapter adapter;
	private final OrderItem item;

	OrderProductClickListener(OrderDetailAdapter adapter, OrderItem item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public final void onClick(View view) {
		ActionItem product = ActionLauncher.fixedAction(ActionLauncher.TYPE_ITEM_DETAIL, this.item.title);
		product.actionParam = "ItemID=" + this.item.productId;
		ActionLauncher.launch(this.adapter.activity, product, null);
	}
}
