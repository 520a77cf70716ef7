/*
 * When the detail web view starts a download, it asks the user first in a dialog on the current
 * activity. OK passes the url to DownloadConfirmListener and Cancel goes to
 * DownloadCancelListener. The detail view given to the constructor is not stored.
 */
package unnamed;

import android.app.AlertDialog;
import android.webkit.DownloadListener;

import cn.ralrotra.client2034370.MyApplication;
import cn.ralrotra.client2034370.view.WeShopAroundDetailView;

public final class ShopDetailDownloadListener
  implements DownloadListener
{
  public ShopDetailDownloadListener(WeShopAroundDetailView detailView)
  {
  }

  @Override
  public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength)
  {
    new AlertDialog.Builder(MyApplication.currentActivity).setIcon(R.drawable.dialog_icon).setTitle(R.string.prompt).setMessage(R.string.download_message).setPositiveButton(R.string.global_ok, new DownloadConfirmListener(this, url)).setNegativeButton(R.string.cancel, new DownloadCancelListener(this)).show();
  }
}
