/*
 * Web client for the image viewer. Page completion keeps the default behaviour, and a load error
 * shows a long toast with the viewer's error text and WebView's description.
 */
package unnamed;

import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import cn.ralrotra.client2034370.ImageViewerActivity;

public final class ViewerWebClient extends WebViewClient
{
  private ImageViewerActivity activity;

  public ViewerWebClient(ImageViewerActivity activity)
  {
    this.activity = activity;
  }

  public final void onPageFinished(WebView view, String url)
  {
    super.onPageFinished(view, url);
  }

  public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
  {
    Toast.makeText(this.activity, this.activity.getString(R.string.viewer_load_error) + ": " + description, Toast.LENGTH_LONG).show();
  }
}
