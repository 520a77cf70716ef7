/*
 * One ItemIdDialogListener serves both paths: it is called directly with a null dialog and 0, or
 * becomes the dialog's positive button. Cancel goes to a MyOrderDismissDialogListener for the
 * adapter's order view.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import cn.ralrotra.client2034370.R;

/**
 * Runs an order's second action once the user confirms it; a confirmed action runs at once.
 */
final class SecondActionClickListener implements View.OnClickListener {
	final OrderListAdapter adapter;
	final OrderGroup group;

	SecondActionClickListener(OrderListAdapter adapter, OrderGroup group) {
		this.adapter = adapter;
		this.group = group;
	}

	@Override
	public final void onClick(View view) {
		// Index 1 needs at least two actions in the group; get throws otherwise.
		ActionItem action = (ActionItem) this.group.actions.get(1);
		ItemIdDialogListener run = new ItemIdDialogListener(this);
		if (action.confirmed) {
			run.onClick(null, 0);
			return;
		}
		// Every '#' in the order_action_confirm text is replaced by the action's title.
		new AlertDialog.Builder(this.adapter.activity).setTitle(R.string.prompt)
				.setMessage(this.adapter.activity.getString(R.string.order_action_confirm).replace("#", action.title))
				.setPositiveButton(R.string.global_ok, run).setNegativeButton(R.string.cancel, new MyOrderDismissDialogListener(this.adapter.orderView)).show();
	}
}
