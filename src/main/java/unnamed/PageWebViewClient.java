/*
 * WebViewClient for an InnerWebView that forwards load errors and page-finish events to the view's
 * handler, keeps the view's own history stack, and routes every clicked URL through
 * ApiClient.handleUrl. Depending on the returned UrlAction, a URL loads in the web view, is
 * re-dispatched as an action group, or stops loading; one fixed redirect host is sent to a
 * specific installed app instead.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.net.http.SslError;
import android.webkit.CookieSyncManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.ralrotra.client2034370.view.InnerWebView;

import java.util.List;

public final class PageWebViewClient extends WebViewClient {
	final InnerWebView webView;

	public PageWebViewClient(InnerWebView webView) {
		this.webView = webView;
	}

	public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		webView.mHandler.post(new ReceivedErrorRunnable(this, description));
	}

	@TargetApi(8)
	public final void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
		// Any SSL error cancels the load rather than proceeding with it.
		handler.cancel();
	}

	public final void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
		// Server jump URLs are skipped so they never become history entries to go back to.
		if (url.indexOf("Jump.aspx?") >= 0 && url.startsWith(UrlConfig.getServerUrl(view.getContext(), ""))) {
			return;
		}
		webView.historyback.push(new HistoryEntry(url, false, true));
	}

	public void onPageFinished(WebView view, String url) {
		// Images blocked at load start are allowed again once the page has finished.
		view.getSettings().setBlockNetworkImage(false);
		webView.OrgTitle = view.getTitle();
		// getTitle() can return null; an empty string keeps OrgTitle non-null for the finish
		// handler.
		if (webView.OrgTitle == null)
			webView.OrgTitle = "";
		webView.mHandler.post(new PageFinishedRunnable(this));
		CookieSyncManager.getInstance().sync();
		super.onPageFinished(view, url);
	}

	// intercept the url and run code of app
	public final boolean shouldOverrideUrlLoading(WebView view, String url) {
		boolean flag = true;
		// handleUrl runs before any branch, so it is called even for the redirect host below.
		UrlAction urlWork = ApiClient.handleUrl(webView.context, url);
		Intent intent;
		// For this host the intent starts only if a matching installed package resolves it; if
		// none matches nothing starts, and returning false still lets the web view load the URL.
		if (url.startsWith("http://redirect.simba.taobao.com")) {
			Uri uri = Uri.parse(url);
			intent = new Intent(Intent.ACTION_VIEW, uri);
			List<ResolveInfo> list = webView.context.getPackageManager().queryIntentActivities(intent, 0);
			for (ResolveInfo resolveInfo : list)
				if (resolveInfo.activityInfo.packageName.equals("com.taobao.taobao")) {
					intent.setPackage(resolveInfo.activityInfo.packageName);
					webView.context.startActivity(intent);
					break;
				}

			return false;
		}
		// When urlWork.openInWebView is set, WebView loads the URL itself; otherwise returning true
		// stops the load.
		if (urlWork.openInWebView) {
			super.shouldOverrideUrlLoading(view, url);
			flag = false;
		} else if (urlWork.type == ActionType.ACTIONGROUP) {
			// The action value must parse as an int, otherwise NumberFormatException is thrown; it
			// is re-dispatched as an actionitems: URL.
			int actionGroupId = Integer.parseInt(urlWork.value);
			ApiClient.handleUrl(webView.context, "actionitems:" + actionGroupId);
		}
		return flag;
	}
}
