/*
 * Launches the item's action at index 0 from the adapter's activity, so the item must have at
 * least one action or get(0) throws.
 */
package unnamed;

import android.view.View;

/**
 * Runs the first action of an order detail's item.
 */
final class OrderItemFirstActionListener implements View.OnClickListener {
	private final OrderDetailAdapter adapter;
	private final OrderItem item;

	OrderItemFirstActionListener(OrderDetailAdapter adapter, OrderItem item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public final void onClick(View view) {
		ActionLauncher.launch(this.adapter.activity, this.item.actions.get(0), null);
	}
}
