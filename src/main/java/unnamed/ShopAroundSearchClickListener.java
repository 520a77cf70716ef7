/*
 * When clicked, it shows the search cursor and removes the hint and search icon. This undoes what
 * the scroll and editor-action listeners set while the input is empty.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client2034370.view.WeShopAroundView;

public final class ShopAroundSearchClickListener
  implements View.OnClickListener
{
  private WeShopAroundView shopView;

  public ShopAroundSearchClickListener(WeShopAroundView shopView)
  {
    this.shopView = shopView;
  }

  @Override
  public final void onClick(View v)
  {
    WeShopAroundView.getSearchInput(this.shopView).setCursorVisible(true);
    WeShopAroundView.getSearchInput(this.shopView).setHint(null);
    WeShopAroundView.getSearchIcon(this.shopView).setVisibility(View.GONE);
  }
}
