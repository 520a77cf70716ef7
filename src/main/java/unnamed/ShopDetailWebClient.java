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

/**
 * Web view client for the shop detail page. It reports load errors, routes links and re-enables
 * images.
 */
public final class ShopDetailWebClient extends WebViewClient
{
  final WeShopAroundDetailView detailView;

  public ShopDetailWebClient(WeShopAroundDetailView paramWeShopAroundDetailView)
  {
    this.detailView = paramWeShopAroundDetailView;
  }

  @Override
  public final void onReceivedError(WebView paramWebView, int paramInt, String paramString1, String paramString2)
  {
    // Errors are shown through the view's handler rather than directly from this callback.
    WeShopAroundDetailView.getUiHandler(this.detailView).post(new ShopDetailErrorToast(this, paramString1));
  }

  @Override
  @TargetApi(8)
  public final void onReceivedSslError(WebView paramWebView, SslErrorHandler paramSslErrorHandler, SslError paramSslError)
  {
    // Any certificate error cancels the load, and nothing is reported to the user.
    paramSslErrorHandler.cancel();
  }

  @Override
  public final void onPageFinished(WebView paramWebView, String paramString)
  {
    // Image loading is turned back on once the page has finished loading.
    paramWebView.getSettings().setBlockNetworkImage(false);
    // Pushes cookies from this page to persistent storage.
    CookieSyncManager.getInstance().sync();
    super.onPageFinished(paramWebView, paramString);
  }

  @Override
  public final boolean shouldOverrideUrlLoading(WebView paramWebView, String paramString)
  {
    boolean bool = true;
    // The link is always passed to the app's url handler first, even when it is a redirect link
    // handled below.
    UrlAction localUrlAction = ApiClient.handleUrl(WeShopAroundDetailView.getHostActivity(this.detailView), paramString);
    // Open Taobao redirect links in the Taobao app when it is installed
    if (paramString.startsWith("http://redirect.simba.taobao.com"))
    {
      Uri localUri = Uri.parse(paramString);
      Intent localIntent = new Intent("android.intent.action.VIEW", localUri);
      for (ResolveInfo localResolveInfo : WeShopAroundDetailView.getHostActivity(this.detailView).getPackageManager().queryIntentActivities(localIntent, 0))
      {
        if (localResolveInfo.activityInfo.packageName.equals("com.taobao.taobao"))
        {
          localIntent.setPackage(localResolveInfo.activityInfo.packageName);
          WeShopAroundDetailView.getHostActivity(this.detailView).startActivity(localIntent);
          break;
        }
      }
      // Returns false whether or not the matching app was found, so the web view also loads the
      // link itself.
      return false;
    }
    if (localUrlAction.openInWebView)
    {
      // Returning false lets the web view load the link itself. Other links are consumed by the
      // app.
      super.shouldOverrideUrlLoading(paramWebView, paramString);
      bool = false;
    }
    else if (localUrlAction.type == ActionType.ACTIONGROUP)
    {
      // A group action must carry a numeric value, because parseInt throws otherwise. It is
      // forwarded as an item action, for example "12" becomes "actionitems:12".
      int i = Integer.parseInt(localUrlAction.value);
      ApiClient.handleUrl(WeShopAroundDetailView.getHostActivity(this.detailView), "actionitems:" + i);
    }
    return bool;
  }
}
