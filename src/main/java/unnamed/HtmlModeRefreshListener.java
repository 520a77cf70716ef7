/*
 * Calls WebView.reload on the web-mode activity's view, reached through the init task's host, on
 * every click.
 */
package unnamed;

import android.view.View;

/**
 * Refresh in web mode: loads the page again.
 */
final class HtmlModeRefreshListener implements View.OnClickListener {
	final HtmlModeInitTask task;

	HtmlModeRefreshListener(HtmlModeInitTask task) {
		this.task = task;
	}

	public final void onClick(View view) {
		this.task.host.activity.webView.reload();
	}
}
