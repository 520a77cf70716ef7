/*
 * Runs after a LoginTask request throws. It logs the exception under LoginTask and shows the
 * network error on the activity that owns the login layout.
 */
package unnamed;

import cn.ralrotra.client2034370.R;

/**
 * Shows the network error when a login got no answer.
 */
final class LoginErrorPoster implements Runnable {
	private final LoginTask task;
	private final Exception error;

	LoginErrorPoster(LoginTask task, Exception error) {
		this.task = task;
		this.error = error;
	}

	@Override
	public final void run() {
		ApiClient.log("LoginTask", this.error.toString());
		ActionLauncher.showError(this.task.clickListener.layout.owner, this.task.clickListener.layout.owner.getString(R.string.networkerr), null);
	}
}
