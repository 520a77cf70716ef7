/*
 * Opens the detail of a tapped nearby shop. It builds an ActionItem with a fixed actionType and
 * runs AroundShopDetailTask with the host activity and the shop's id. The row position is used
 * directly as an index into the shops list, so list rows must match that list one to one.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import cn.ralrotra.client2034370.view.WeShopAroundView;

public final class ShopAroundItemClickListener
  implements AdapterView.OnItemClickListener
{
  private WeShopAroundView shopView;

  public ShopAroundItemClickListener(WeShopAroundView shopView)
  {
    this.shopView = shopView;
  }

  @Override
  public final void onItemClick(AdapterView parent, View view, int position, long id)
  {
    ActionItem action = new ActionItem();
    action.actionType = 281;
    new AroundShopDetailTask(WeShopAroundView.getHostActivity(this.shopView), action, 1, ((ShopItem)WeShopAroundView.getShops(this.shopView).get(position)).id, null, null, null).execute();
  }
}
