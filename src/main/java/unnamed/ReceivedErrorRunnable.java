/*
 * Shows the given error description as a long toast, using the context held by the client's web
 * view.
 */
package unnamed;

import android.widget.Toast;

/**
 * Tells the user that the inner web page failed to load, on the UI thread.
 */
final class ReceivedErrorRunnable implements Runnable {
	private PageWebViewClient client;
	private String description;

	ReceivedErrorRunnable(PageWebViewClient client, String description) {
		this.client = client;
		this.description = description;
	}

	public final void run() {
		Toast.makeText(this.client.webView.context, this.description, Toast.LENGTH_LONG).show();
	}
}
