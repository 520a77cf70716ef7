/*
 * A Runnable that shows the progress dialog of the client's view, so that the call can be queued.
 */
package unnamed;

/**
 * Shows the loading dialog while content that a link asked for loads.
 */
public final class LoadingStartTask implements Runnable {
	private ContentWebViewClient client;

	public LoadingStartTask(ContentWebViewClient client) {
		this.client = client;
	}

	public final void run() {
		this.client.view.progressDialog.show();
	}
}
