/*
 * Steers the module page's WebView. It logs page starts and abandons pages with certificate
 * errors. When a page finishes, it re-enables images, shows the WebView, clears the page's loading
 * flag and syncs cookies. Links other than mailto, geo and tel go to ApiClient.handleUrl, which
 * decides whether the WebView loads them or the app handles them as actions.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.view.View;
import android.webkit.CookieSyncManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.ralrotra.client2034370.view.ModulePageView;

public final class ModulePageWebViewClient extends WebViewClient {
    /**
     * Inside shouldOverrideUrlLoading, view means this field, since the WebView parameter there is
     * named webView; in onPageFinished the parameter shadows it.
     */
    private ModulePageView view;

    public ModulePageWebViewClient(ModulePageView view) {
        this.view = view;
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        ApiClient.log("ZhuiDebug", "onPageStarted:" + url);
    }

    @Override
    public final void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // Cancel abandons the load rather than proceeding past the certificate error.
        handler.cancel();
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        ApiClient.log("ZhuiDebug", "onPageFinished");

        super.onPageFinished(view, url);
        // Network image loading is switched back on once the page is done, so any images blocked
        // during the load are fetched now.
        view.getSettings().setBlockNetworkImage(false);
        view.getSettings().setLoadsImagesAutomatically(true);
        view.setVisibility(View.VISIBLE);
        ModulePageView.setLoading(this.view, false);
        CookieSyncManager.getInstance().sync();
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, String url) {
		/* 对于以 mailto:开头的应用调用系统应用进行调用 */

        if (url.startsWith("mailto:") || url.startsWith("geo:") || url.startsWith("tel:")) {
            // mailto, geo and tel links open system apps. Returning true keeps the WebView from
            // loading them. With no app for the link, nothing opens.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            try {
                ModulePageView.getActivity(view).startActivity(intent);
            } catch (ActivityNotFoundException e) {
                ApiClient.logError("ModulePageWebViewClient", url, e);
            }
            return true;
        } else {
            boolean result = true;
            UrlAction urlAction = ApiClient.handleUrl(ModulePageView.getActivity(view), url);
            if (urlAction.openInWebView) {
                // The super call's result is ignored; returning false lets the WebView load the
                // URL itself.
                super.shouldOverrideUrlLoading(webView, url);
                result = false;
            } else {
                if (urlAction.type == ActionType.ACTIONGROUP) {
                    String actionName = urlAction.value;
                    // The action value must be numeric, so "12" becomes actionitems:12; other text
                    // makes parseInt throw NumberFormatException.
                    int actionId = Integer.parseInt(actionName);
                    ApiClient.handleUrl(ModulePageView.getActivity(view), "actionitems:" + actionId);
                }
            }

            return result;
        }
    }
}
