/*
 * A WebViewClient that routes navigation through ApiClient.handleUrl and records page completion
 * on the activity.
 */
package unnamed;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.ralrotra.client2034370.HtmlModeActivity;

/**
 * Web mode's page client: app links open their action, other links load in place; a finished page
 * shows its images and gives the screen its title.
 */
final class HtmlModeWebViewClient extends WebViewClient {
	private HtmlModeInitTask task;

	HtmlModeWebViewClient(HtmlModeInitTask task) {
		this.task = task;
	}

	public final boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Returning true tells WebView the app took the link; a result with openInWebView set
		// returns false, so the page loads in place.
		return !ApiClient.handleUrl(view.getContext(), url).openInWebView;
	}

	public final void onPageFinished(WebView view, String url) {
		HtmlModeActivity activity = this.task.host.activity;
		// Network images are turned back on once the page is done, which ends any block set while
		// it loaded.
		view.getSettings().setBlockNetworkImage(false);
		HtmlModeActivity.setPageFinished(activity, true);
		// getTitle can be null, so an empty string is kept instead for setTitle and for sharing.
		activity.currentTitle = view.getTitle() == null ? "" : view.getTitle();
		activity.setTitle(activity.currentTitle);
		super.onPageFinished(view, url);
	}
}
