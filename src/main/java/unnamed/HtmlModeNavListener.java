/*
 * Loads webModeInfo.defaultUrl into the activity's web view on each click, reaching the activity
 * through the init task's host.
 */
package unnamed;

import android.view.View;

/**
 * Home in web mode: back to the page that web mode opened with.
 */
final class HtmlModeNavListener implements View.OnClickListener {
	private HtmlModeInitTask task;

	HtmlModeNavListener(HtmlModeInitTask task) {
		this.task = task;
	}

	public final void onClick(View view) {
		this.task.host.activity.webView.loadUrl(this.task.host.activity.webModeInfo.defaultUrl);
	}
}
