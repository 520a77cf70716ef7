/*
 * On a row tap, builds an order-detail action titled with the order's title and launches it from
 * the adapter's activity.
 */
package unnamed;

import android.view.View;

/**
 * Opens the detail of the order on the tapped row.
 */
final class OrderItemClickListener implements View.OnClickListener {
	private final OrderListAdapter adapter;
	private final OrderGroup group;

	OrderItemClickListener(OrderListAdapter adapter, OrderGroup group) {
		this.adapter = adapter;
		this.group = group;
	}

	@Override
	public final void onClick(View view) {
		ActionItem detail = ActionLauncher.fixedAction(ActionLauncher.TYPE_ORDER_DETAIL, this.group.title);
		// The order id goes in as the OID parameter; for example, id 42 gives "&OID=42".
		detail.actionParam = "&OID=" + this.group.id;
		ActionLauncher.launch(this.adapter.activity, detail, null);
	}
}
