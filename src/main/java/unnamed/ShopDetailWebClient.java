/*
 * Web view client for the shop detail page. It reports load errors as a toast posted to the UI
 * handler and cancels on any SSL error. When a page finishes it unblocks network images and syncs
 * cookies. Clicked urls go through ApiClient.handleUrl, which decides whether the web view loads
 * them, they run as an action group, or the app consumes them. One fixed redirect host is also
 * offered to a specific installed app.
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

import cn.ralrotra.client2034370.view.WeShopAroundDetailView;

public final class ShopDetailWebClient extends WebViewClient
{
  final WeShopAroundDetailView detailView;

  public ShopDetailWebClient(WeShopAroundDetailView detailView)
  {
    this.detailView = detailView;
  }

  @Override
  public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
  {
    // Posted to the handler rather than shown here, so the toast is created on the UI thread.
    WeShopAroundDetailView.getUiHandler(this.detailView).post(new ShopDetailErrorToast(this, description));
  }

  @Override
  @TargetApi(8)
  public final void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error)
  {
    // Cancelling stops the load, so a page with a certificate error is never shown.
    handler.cancel();
  }

  @Override
  public final void onPageFinished(WebView view, String url)
  {
    // Images are unblocked only after the page finishes, so they load after the page itself.
    view.getSettings().setBlockNetworkImage(false);
    CookieSyncManager.getInstance().sync();
    super.onPageFinished(view, url);
  }

  @Override
  public final boolean shouldOverrideUrlLoading(WebView view, String url)
  {
    // Starts as true, meaning the web view does not load the url. Only the openInWebView branch
    // changes it.
    boolean handled = true;
    // Runs for every url, including the redirect case below.
    UrlAction urlAction = ApiClient.handleUrl(WeShopAroundDetailView.getHostActivity(this.detailView), url);
    // Open Taobao redirect links in the Taobao app when it is installed
    if (url.startsWith("http://redirect.simba.taobao.com"))
    {
      Uri uri = Uri.parse(url);
      Intent intent = new Intent("android.intent.action.VIEW", uri);
      for (ResolveInfo info : WeShopAroundDetailView.getHostActivity(this.detailView).getPackageManager().queryIntentActivities(intent, 0))
      {
        if (info.activityInfo.packageName.equals("com.taobao.taobao"))
        {
          intent.setPackage(info.activityInfo.packageName);
          WeShopAroundDetailView.getHostActivity(this.detailView).startActivity(intent);
          break;
        }
      }
      // Returns false whether or not the app was found, so the web view also loads the redirect
      // url.
      return false;
    }
    if (urlAction.openInWebView)
    {
      super.shouldOverrideUrlLoading(view, url);
      handled = false;
    }
    else if (urlAction.type == ActionType.ACTIONGROUP)
    {
      int groupId = Integer.parseInt(urlAction.value);
      ApiClient.handleUrl(WeShopAroundDetailView.getHostActivity(this.detailView), "actionitems:" + groupId);
    }
    // For any other action the url is consumed without loading it in the web view.
    return handled;
  }
}
