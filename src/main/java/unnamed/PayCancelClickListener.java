/*
 * Answers the dialog's choice by dismissing that dialog and doing nothing else.
 */
package unnamed;

import android.content.DialogInterface;

/** Gives up the card payment; the pay screen stays for another way to pay. */
final class PayCancelClickListener implements DialogInterface.OnClickListener {
	private PayTask task;

	PayCancelClickListener(PayTask task) {
		this.task = task;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
