/*
 * Shows an alert for a failed grid request with the exception's message and retry and exit
 * buttons. Both buttons get this task so they can reach the grid view through task.
 */
package unnamed;

import android.app.AlertDialog;

import cn.ralrotra.client2034370.R;
import cn.ralrotra.client2034370.view.CListGridView;

final class ErrorDialogTask implements Runnable {
	private Exception error;
	final GridRequestTask task;

	ErrorDialogTask(GridRequestTask gridRequestTask, Exception ex) {
		task = gridRequestTask;
		error = ex;
	}

	@Override
	public final void run() {
		// Any exception while building or showing the dialog is swallowed, so the user then gets
		// neither retry nor exit.
		try {
			new AlertDialog.Builder(CListGridView.getActivity(task.view))
					.setIcon(R.drawable.ic_dialog_alert)
					.setTitle(R.string.request_failure)
					.setMessage(error.getMessage())
					.setPositiveButton(R.string.retry, new RetryClickListener(this))
					.setNegativeButton(R.string.exit, new ExitClickListener(this))
					.show();
		} catch (Exception ee) {
		}
	}
}
