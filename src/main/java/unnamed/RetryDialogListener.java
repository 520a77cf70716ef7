/*
 * The task is kept and its view read only on click, so the activity finished is the one hosting
 * the shake view at that moment; dialog and which are ignored.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client2034370.view.CShakeView;

/**
 * The shake error dialog's exit button: it finishes the activity hosting the shake page.
 */
final class RetryDialogListener implements DialogInterface.OnClickListener {
	private ShakeErrorDialogTask task;

	RetryDialogListener(ShakeErrorDialogTask task) {
		this.task = task;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		CShakeView.getActivity(this.task.view).finish();
	}
}
