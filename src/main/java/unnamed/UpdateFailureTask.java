/*
 * Shows the server's status message on the option list's activity and passes the status object
 * along to ActionLauncher.showError.
 */
package unnamed;

/**
 * Shows why there is no update, as the server says it.
 */
final class UpdateFailureTask implements Runnable {
	private final UpdateCheckTask parent;
	private final UpdateResponse response;

	UpdateFailureTask(UpdateCheckTask parent, UpdateResponse response) {
		this.parent = parent;
		this.response = response;
	}

	@Override
	public final void run() {
		ActionLauncher.showError(this.parent.parent.owner.activity, this.response.status.message, this.response.status);
	}
}
