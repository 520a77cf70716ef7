/*
 * Handles the confirm button of a dialog for an order row's second action. It fills in missing
 * item, order and recipient keys on the group's action params, marks the second action confirmed
 * and launches it into the order view's container.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client2034370.view.WeShopMyOrderView;

final class ItemIdDialogListener implements DialogInterface.OnClickListener {
	private SecondActionClickListener item;

	ItemIdDialogListener(SecondActionClickListener item) {
		this.item = item;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// Each key is appended only when its name is not already a substring of the param, so
		// repeat clicks add nothing; e.g. "a=1" with item 5 and order 9 becomes
		// "a=1&itemid=5&OID=9".
		if ((((ActionItem) this.item.group.actions.get(1)).actionParam
				.indexOf("itemid")) < 0) {
			((ActionItem) this.item.group.actions
					.get(1)).actionParam += "&itemid="
					+ ((OrderItem) this.item.group.items
							.get(0)).itemId;
		}
		if ((((ActionItem) this.item.group.actions.get(1)).actionParam
				.indexOf("OID")) < 0) {
			((ActionItem) this.item.group.actions.get(1)).actionParam += "&OID="
					+ ((OrderItem) this.item.group.items.get(0)).orderId;
		}
		if ((((ActionItem) this.item.group.actions.get(0)).actionParam
				.indexOf("toUID")) < 0) {
			((ActionItem) this.item.group.actions.get(0)).actionParam += "&toUID="
					+ this.item.group.toUid;
		}
		((ActionItem) this.item.group.actions.get(1)).confirmed = true;
		ActionLauncher.launchWithParam(this.item.adapter.activity,
				(ActionItem) this.item.group.actions.get(1), "", null,
				WeShopMyOrderView.getContainer(this.item.adapter.orderView));
	}

}
