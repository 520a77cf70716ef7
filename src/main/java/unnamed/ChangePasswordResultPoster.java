/*
 * Shows message as a short toast on the activity that owns the layout. Acceptance and refusal look
 * the same here, and nothing else on screen changes.
 */
package unnamed;

import android.widget.Toast;

/**
 * Shows the server's message on a password change, whether it was accepted or not.
 */
final class ChangePasswordResultPoster implements Runnable {
	private final PasswordChangeTask task;
	private final String message;

	ChangePasswordResultPoster(PasswordChangeTask task, String message) {
		this.task = task;
		this.message = message;
	}

	@Override
	public final void run() {
		Toast.makeText(this.task.clickListener.layout.owner, this.message, Toast.LENGTH_SHORT).show();
	}
}
