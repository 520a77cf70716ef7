package unnamed;

import android.view.View;
import android.widget.AdapterView;

import cn.ralrotra.client2034370.view.WeShopAroundView;

/**
 * Opens the detail page of the tapped shop.
 */
public final class ShopAroundItemClickListener
  implements AdapterView.OnItemClickListener
{
  private WeShopAroundView shopView;

  public ShopAroundItemClickListener(WeShopAroundView paramWeShopAroundView)
  {
    this.shopView = paramWeShopAroundView;
  }

  @Override
  public final void onItemClick(AdapterView paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    ActionItem localActionItem = new ActionItem();
    localActionItem.actionType = 281;
    // The position indexes the shops list directly, so the list must have no header rows before
    // the shops.
    new AroundShopDetailTask(WeShopAroundView.getHostActivity(this.shopView), localActionItem, 1, ((ShopItem)WeShopAroundView.getShops(this.shopView).get(paramInt)).id, null, null, null).execute();
  }
}
