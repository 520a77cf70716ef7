/*
 * Posted after ListLoadRunnable's request throws. It logs the exception, clears the list's refresh
 * status by passing null, and shows the networkerr text on the list's activity through
 * ActionLauncher.showError.
 */
package unnamed;

import cn.ralrotra.client2034370.R;
import cn.ralrotra.client2034370.view.CListFullView;

/**
 * Posted to the UI handler when the list request throws: ends the refresh and shows the network
 * error.
 */
final class ListErrorRunnable implements Runnable {
	private ListLoadRunnable task;
	private Exception error;

	ListErrorRunnable(ListLoadRunnable task, Exception error) {
		this.task = task;
		this.error = error;
	}

	public final void run() {
		ApiClient.log("CListFullView", this.error.toString());
		this.task.listView.showStatus(null);
		ActionLauncher.showError(CListFullView.getActivity(this.task.listView), CListFullView.getActivity(this.task.listView).getString(R.string.networkerr), null);
	}
}
