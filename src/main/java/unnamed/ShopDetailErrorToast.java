package unnamed;

import android.annotation.TargetApi;
import android.widget.Toast;

import cn.ralrotra.client2034370.view.WeShopAroundDetailView;

/**
 * Shows a web view load error as a long toast: a fixed prefix, ": ", and the error description.
 */
final class ShopDetailErrorToast
  implements Runnable
{
  private ShopDetailWebClient client;
  private String message;

  ShopDetailErrorToast(ShopDetailWebClient paramShopDetailWebClient, String paramString)
  {
    this.client = paramShopDetailWebClient;
    this.message = paramString;
  }

  @Override
  @TargetApi(8)
  public final void run()
  {
    Toast.makeText(WeShopAroundDetailView.getHostActivity(this.client.detailView), WeShopAroundDetailView.getHostActivity(this.client.detailView).getString(2131165263) + ": " + this.message, 1).show();
  }
}
