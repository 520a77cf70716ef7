package unnamed;

import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import cn.ralrotra.client2034370.ImageViewerActivity;

public final class ViewerWebClient extends WebViewClient
{
  private ImageViewerActivity activity;

  public ViewerWebClient(ImageViewerActivity paramImageViewerActivity)
  {
    this.activity = paramImageViewerActivity;
  }

  public final void onPageFinished(WebView paramWebView, String paramString)
  {
    super.onPageFinished(paramWebView, paramString);
  }

  public final void onReceivedError(WebView paramWebView, int paramInt, String paramString1, String paramString2)
  {
    // Shows the error description in a long toast; the error code and failing URL are not shown.
    Toast.makeText(this.activity, this.activity.getString(2131165263) + ": " + paramString1, 1).show();
  }
}
