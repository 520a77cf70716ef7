/*
 * Shows an error dialog on the address detail screen with the message from the given ActionInfo.
 * It reaches the activity through the owner of SetDefaultAddressRunnable, and because it builds a
 * dialog it must run on the UI thread.
 */
package unnamed;

import android.app.AlertDialog;

import cn.ralrotra.client2034370.R;
import cn.ralrotra.client2034370.view.WeShopReceiverAddressDetailView;

final class ReceiverDetailErrorTask implements Runnable {
	private SetDefaultAddressRunnable parentHolder;
	private ActionInfo dialogMessage;
	
	ReceiverDetailErrorTask(SetDefaultAddressRunnable holder, ActionInfo info) {
		this.parentHolder = holder;
		this.dialogMessage = info;
	}

	@Override
	public final void run() {
		// Show the returned message in a dialog
		new AlertDialog.Builder(WeShopReceiverAddressDetailView.getActivity(
				this.parentHolder.owner.view))
		.setIcon(R.drawable.wshop_icon_err).setTitle(R.string.wshop_systips)
		.setMessage(this.dialogMessage.message)
		.setNeutralButton(R.string.wshop_dialog_close, new DismissClickListener(this)).show();
	}

}
