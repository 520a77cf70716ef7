package unnamed;

import android.view.View;
import android.widget.AdapterView;

import cn.ralrotra.client2034370.view.WeShopAroundView;

/**
 * Switches the category filter and reloads from page 1.
 */
public final class ShopAroundCategoryClickListener
  implements AdapterView.OnItemClickListener
{
  private WeShopAroundView shopView;

  public ShopAroundCategoryClickListener(WeShopAroundView paramWeShopAroundView)
  {
    this.shopView = paramWeShopAroundView;
  }

  @Override
  public final void onItemClick(AdapterView paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    WeShopAroundView.setSelectedCategory(this.shopView, (CityEntry)WeShopAroundView.getCategories(this.shopView).get(paramInt));
    WeShopAroundView.getCategoryPopup().dismiss();
    WeShopAroundView.setPage(this.shopView, 1);
    // Cleared before the fetch starts, because the fetch task appends to this list.
    WeShopAroundView.getShops(this.shopView).clear();
    WeShopAroundView.getCategoryLabel(this.shopView).setText(WeShopAroundView.getSelectedCategory(this.shopView).name);
    new Thread(WeShopAroundView.getFetchTask(this.shopView)).start();
  }
}
