/*
 * Exit button of the request-failure dialog: it finishes the activity that hosts the grid view,
 * reached through the error task.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client2034370.view.CListGridView;

final class ExitClickListener implements DialogInterface.OnClickListener {
	private ErrorDialogTask holder;

	ExitClickListener(ErrorDialogTask errorDialogTask) {
		holder = errorDialogTask;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		CListGridView.getActivity(holder.task.view).finish();
	}
}
