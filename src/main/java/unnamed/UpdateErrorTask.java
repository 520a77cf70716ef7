/*
 * Logs the exception text under the UpdateCheckTask tag, then shows the generic network error
 * string on the option list's activity instead of the exception's message.
 */
package unnamed;

import cn.ralrotra.client2034370.R;

/**
 * Shows the network error when the update check got no answer.
 */
final class UpdateErrorTask implements Runnable {
	private final UpdateCheckTask parent;
	private final Exception error;

	UpdateErrorTask(UpdateCheckTask parent, Exception error) {
		this.parent = parent;
		this.error = error;
	}

	@Override
	public final void run() {
		ApiClient.log("UpdateCheckTask", this.error.toString());
		ActionLauncher.showError(this.parent.parent.owner.activity, this.parent.parent.owner.activity.getString(R.string.networkerr), null);
	}
}
