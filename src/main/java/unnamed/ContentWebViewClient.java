/*
 * Drives navigation in a ContentShowView's WebView. Each clicked URL goes through
 * ApiClient.handleUrl, which decides whether to reload the view's content, launch a shared action,
 * open an action group or let the WebView load the page. The class also keeps the view's back and
 * forward history stacks and sets the forward button image after each page. It turns image loading
 * back on when a page finishes, and posts load errors to the view's handler.
 */
package unnamed;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.ralrotra.client2034370.R;
import cn.ralrotra.client2034370.view.ContentShowView;

public final class ContentWebViewClient extends WebViewClient {

	final ContentShowView view;
	private ShareInfo shareInfo;
	
	public ContentWebViewClient(ContentShowView view, ShareInfo shareInfo) {
		super();
		this.view = view;
		this.shareInfo = shareInfo;
	}

	@Override
	public final void onReceivedSslError(WebView view,SslErrorHandler handler,SslError error) {
		// Any SSL error cancels the load, so such a page is never shown.
		handler.cancel();
	}

	@Override
	public final void onReceivedError(WebView view, int errorCode,
			String description, String failingUrl) {
		this.view.mHandler.post(new ReceivedErrorTask(this, description));
	}

	@Override
	public final void onPageStarted(WebView view, String url, Bitmap favicon) {
		ApiClient.log("ZhuiDebug", "onPageStarted:" + url);
	}

	@Override
	public final void doUpdateVisitedHistory(WebView view, String url,
			boolean isReload) {
		// 记录历史操作
		if (!isReload) {
			// A new, non-reload navigation clears the forward stack. The URL is pushed on the back
			// stack only when IsOrgURL is set, and it is skipped when it both contains Jump.aspx?
			// and starts with the configured server URL.
			this.view.historyforward.clear();
			if (this.view.IsOrgURL) {
				if ((url.indexOf("Jump.aspx?") < 0)
						|| (!url.startsWith(UrlConfig.getServerUrl(view.getContext(), "")))) {
					this.view.historyback.push(new HistoryEntry(url, false, true));
				}
			}
		}
	}

	@Override
	public final void onPageFinished(WebView view, String url) {
		ApiClient.log("ZhuiDebug", "onPageFinished");
		view.getSettings().setBlockNetworkImage(false);
		view.getSettings().setLoadsImagesAutomatically(true);
		// The image is forward_enabled only when the forward stack holds at most one entry and the
		// WebView cannot go forward; otherwise it is forward.
		if ((this.view.historyforward.size() <= 1) && (!this.view.webView.canGoForward())) {
			this.view.forward.setImageResource(R.drawable.forward_enabled);
		} else {
			this.view.forward.setImageResource(R.drawable.forward);
		}

		super.onPageFinished(view, url);
	}

	@Override
	public final boolean shouldOverrideUrlLoading(WebView view, String url) {

		UrlAction action = ApiClient.handleUrl(this.view.context, url);

		// IsOrgURL is set before any branch runs, because doUpdateVisitedHistory reads it when
		// deciding whether to record history.
		this.view.IsOrgURL = action.openInWebView;

		// On reload, an empty url or navId keeps the view's current value. The content load then
		// runs on a new thread, and the loading start is posted to the handler.
		if (action.reload) {

			if (!action.url.equals(""))
				this.view.url = action.url;
			if (!action.navId.equals(""))
				this.view.NavID = action.navId;

			new Thread(this.view.loadContent).start();

			this.view.mHandler.post(new LoadingStartTask(this));

		} else {
			if (action.type == ActionType.ACTION) {
				// action.value is parsed as an index into shareInfo.actions. An index at or past
				// the end launches nothing, but the URL is still consumed by returning true. A
				// non-numeric value makes parseInt throw NumberFormatException.
				if (this.shareInfo.actions.size() > Integer.parseInt(action.value)) {
					ActionItem aItem = (ActionItem) this.shareInfo.actions
							.get(Integer.parseInt(action.value));
					ActionLauncher.launch(this.view.context, aItem, null);
				}
			} else if (action.openInWebView) {
				super.shouldOverrideUrlLoading(view, url);
				// Only this path returns false, which lets the WebView load the URL itself; every
				// other path returns true.
				return false;
			} else if (action.type == ActionType.ACTIONGROUP) {
				// The group id is sent back through handleUrl as an actionitems: URL, and the
				// action it returns is not used.
				int actionGroupId = Integer.parseInt(action.value);
				ApiClient.handleUrl(this.view.context, "actionitems:" + actionGroupId);
				return true;
			}
		}
		return true;
	}
}
