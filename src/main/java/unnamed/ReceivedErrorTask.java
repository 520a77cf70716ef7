/*
 * Shows the error description it was built with as a long toast, using the context held by the
 * client's view; it needs the UI thread.
 */
package unnamed;

import android.widget.Toast;

/**
 * Tells the user why the web view could not load a page.
 */
public final class ReceivedErrorTask implements Runnable {
	private ContentWebViewClient client;
	private String description;

	public ReceivedErrorTask(ContentWebViewClient client, String description) {
		this.client = client;
		this.description = description;
	}

	public final void run() {
		Toast.makeText(this.client.view.context, this.description, Toast.LENGTH_LONG).show();
	}
}
