/*
 * Sets the client's web view to VISIBLE; as a view change, this has to run on the UI thread.
 */
package unnamed;

import android.view.View;

/**
 * Shows the inner web page once it has loaded, on the UI thread.
 */
final class PageFinishedRunnable implements Runnable {
	private PageWebViewClient client;

	PageFinishedRunnable(PageWebViewClient client) {
		this.client = client;
	}

	public final void run() {
		this.client.webView.setVisibility(View.VISIBLE);
	}
}
