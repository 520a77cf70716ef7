/*
 * Runs after LoginTask gets a refusal and passes both the status message and the status itself to
 * ActionLauncher.showError on the login layout's owner.
 */
package unnamed;

/**
 * Shows the message of a login that the server refused.
 */
final class LoginResultPoster implements Runnable {
	private final LoginTask task;
	private final LoginResponse response;

	LoginResultPoster(LoginTask task, LoginResponse response) {
		this.task = task;
		this.response = response;
	}

	@Override
	public final void run() {
		ActionLauncher.showError(this.task.clickListener.layout.owner, this.response.status.message, this.response.status);
	}
}
