/*
 * Handles a tap on a category row. The tapped entry becomes the selected category, the popup
 * closes, paging goes back to 1 and the shops list is cleared. All of this happens before a new
 * thread runs the fetch task, so the first page is appended to an empty list.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import cn.ralrotra.client2034370.view.WeShopAroundView;

public final class ShopAroundCategoryClickListener
  implements AdapterView.OnItemClickListener
{
  private WeShopAroundView shopView;

  public ShopAroundCategoryClickListener(WeShopAroundView shopView)
  {
    this.shopView = shopView;
  }

  @Override
  public final void onItemClick(AdapterView parent, View view, int position, long id)
  {
    WeShopAroundView.setSelectedCategory(this.shopView, (CityEntry)WeShopAroundView.getCategories(this.shopView).get(position));
    WeShopAroundView.getCategoryPopup().dismiss();
    WeShopAroundView.setPage(this.shopView, 1);
    WeShopAroundView.getShops(this.shopView).clear();
    WeShopAroundView.getCategoryLabel(this.shopView).setText(WeShopAroundView.getSelectedCategory(this.shopView).name);
    new Thread(WeShopAroundView.getFetchTask(this.shopView)).start();
  }
}
