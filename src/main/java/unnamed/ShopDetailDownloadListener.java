package unnamed;

import android.app.AlertDialog;
import android.webkit.DownloadListener;

import cn.ralrotra.client2034370.MyApplication;
import cn.ralrotra.client2034370.view.WeShopAroundDetailView;

/**
 * Asks for confirmation before a download starts in the web view. The constructor ignores its
 * argument.
 */
public final class ShopDetailDownloadListener
  implements DownloadListener
{
  public ShopDetailDownloadListener(WeShopAroundDetailView paramWeShopAroundDetailView)
  {
  }

  @Override
  public final void onDownloadStart(String paramString1, String paramString2, String paramString3, String paramString4, long paramLong)
  {
    // Only the url reaches the confirm handler. The user agent, content disposition, MIME type and
    // length are dropped.
    new AlertDialog.Builder(MyApplication.currentActivity).setIcon(2130837672).setTitle(2131165224).setMessage(2131165373).setPositiveButton(2131165221, new DownloadConfirmListener(this, paramString1)).setNegativeButton(2131165222, new DownloadCancelListener(this)).show();
  }
}
