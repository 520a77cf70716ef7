/*
 * Launches the item's action at index 1 from the adapter's activity, so it is valid only for items
 * with two or more actions; otherwise get(1) throws.
 */
package unnamed;

import android.view.View;

/**
 * Runs the second action of an order detail's item.
 */
final class OrderItemSecondActionListener implements View.OnClickListener {
	private final OrderDetailAdapter adapter;
	private final OrderItem item;

	OrderItemSecondActionListener(OrderDetailAdapter adapter, OrderItem item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public final void onClick(View view) {
		ActionLauncher.launch(this.adapter.activity, this.item.actions.get(1), null);
	}
}
