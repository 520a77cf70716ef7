/*
 * ShopDetailWebClient posts this when a page fails to load. On the UI thread it shows a long toast
 * with the load-error text, then a colon and the error description from the web view.
 */
package unnamed;

import android.annotation.TargetApi;
import android.widget.Toast;

import cn.ralrotra.client2034370.view.WeShopAroundDetailView;

final class ShopDetailErrorToast
  implements Runnable
{
  private ShopDetailWebClient client;
  private String message;

  ShopDetailErrorToast(ShopDetailWebClient client, String message)
  {
    this.client = client;
    this.message = message;
  }

  @Override
  @TargetApi(8)
  public final void run()
  {
    Toast.makeText(WeShopAroundDetailView.getHostActivity(this.client.detailView), WeShopAroundDetailView.getHostActivity(this.client.detailView).getString(R.string.viewer_load_error) + ": " + this.message, Toast.LENGTH_LONG).show();
  }
}
