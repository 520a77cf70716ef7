/*
 * Shows a Toast, so it is meant to run on the UI thread. It logs the exception's text under the
 * "PasswordChangeTask" tag, then shows a short networkerr toast on the activity that owns the
 * layout.
 */
package unnamed;

import android.widget.Toast;

import cn.ralrotra.client2034370.R;

/**
 * Shows the network error when a password change got no answer.
 */
final class ChangePasswordErrorPoster implements Runnable {
	private final PasswordChangeTask task;
	private final Exception error;

	ChangePasswordErrorPoster(PasswordChangeTask task, Exception error) {
		this.task = task;
		this.error = error;
	}

	@Override
	public final void run() {
		ApiClient.log("PasswordChangeTask", this.error.toString());
		Toast.makeText(this.task.clickListener.layout.owner, R.string.networkerr, Toast.LENGTH_SHORT).show();
	}
}
