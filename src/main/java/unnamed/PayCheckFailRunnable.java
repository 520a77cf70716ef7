/*
 * Closes the check task's dialog, then shows the unpaid message as a long toast on the parent's
 * activity. Both steps touch views, so this must run on the UI thread.
 */
package unnamed;

import android.widget.Toast;

import cn.ralrotra.client2034370.R;

/** The order is not paid yet: the check's dialog closes and the message says so. */
final class PayCheckFailRunnable implements Runnable {
	private PayCheckTask task;

	PayCheckFailRunnable(PayCheckTask task) {
		this.task = task;
	}

	@Override
	public final void run() {
		this.task.dialog.dismiss();
		Toast.makeText(this.task.parent.activity, R.string.pay_check_unpaid, Toast.LENGTH_LONG).show();
	}
}
