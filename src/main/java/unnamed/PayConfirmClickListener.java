/*
 * On click, asks the user with a yes/no dialog to confirm that payment is finished. Yes runs
 * PayDoneDialogListener; no passes a null listener, so that button only closes the dialog.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import cn.ralrotra.client2034370.WeShopPayActivity;

public final class PayConfirmClickListener implements View.OnClickListener {
	final WeShopPayActivity activity;

	public PayConfirmClickListener(WeShopPayActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		new AlertDialog.Builder(this.activity).setIcon(cn.ralrotra.client2034370.R.drawable.dialog_title).setTitle(cn.ralrotra.client2034370.R.string.dialog_attention_warning).setMessage(cn.ralrotra.client2034370.R.string.pay_finished_hint).setPositiveButton(cn.ralrotra.client2034370.R.string.yes, new PayDoneDialogListener(this)).setNegativeButton(cn.ralrotra.client2034370.R.string.no, null).show();
	}
}
