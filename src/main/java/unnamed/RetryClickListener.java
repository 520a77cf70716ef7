/*
 * Retry button of the request-failure dialog: it shows the progress dialog again and reruns the
 * grid's request task on a new thread, which can post another error dialog.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client2034370.view.CListGridView;

final class RetryClickListener implements DialogInterface.OnClickListener {
	private ErrorDialogTask holder;

	RetryClickListener(ErrorDialogTask errorDialogTask) {
		holder = errorDialogTask;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		CListGridView.getDialog(holder.task.view).show();
		new Thread(CListGridView.getRequestTask(holder.task.view)).start();
	}
}
