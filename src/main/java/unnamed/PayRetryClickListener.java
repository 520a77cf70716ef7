/*
 * Starts the payment again with the payInfo of the pay response stored on the task's activity. A
 * nonzero return from startPay is reported to the user as a long toast.
 */
package unnamed;

import android.content.DialogInterface;
import android.widget.Toast;

import cn.ralrotra.client2034370.PaylistActivity;
import cn.ralrotra.client2034370.R;

/** Hands the payment to the card plugin again. */
final class PayRetryClickListener implements DialogInterface.OnClickListener {
	private PayTask task;

	PayRetryClickListener(PayTask task) {
		this.task = task;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		if (PayStatusChecker.startPay(this.task.activity, null, null, PaylistActivity.getPayResponse(this.task.activity).payInfo, "00") != 0) {
			Toast.makeText(this.task.activity, R.string.error_no_forex, Toast.LENGTH_LONG).show();
		}
	}
}
