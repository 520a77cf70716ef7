/*
 * Keeps the adapter for its activity and the order group; a click launches group.actions.get(0),
 * so the group needs at least one action.
 */
package unnamed;

import android.view.View;

/**
 * Runs an order's first action.
 */
final class FirstActionClickListener implements View.OnClickListener {
	final OrderListAdapter adapter;
	final OrderGroup group;

	FirstActionClickListener(OrderListAdapter adapter, OrderGroup group) {
		this.adapter = adapter;
		this.group = group;
	}

	@Override
	public final void onClick(View view) {
		ActionLauncher.launch(this.adapter.activity, (ActionItem) this.group.actions.get(0), null);
	}
}
