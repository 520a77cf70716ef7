/*
 * Reloads the unfiltered nearby-shops list whenever the search text becomes empty. Only
 * onTextChanged acts, and the other two callbacks do nothing.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import cn.ralrotra.client2034370.view.WeShopAroundView;

public final class ShopAroundSearchWatcher
  implements TextWatcher
{
  private WeShopAroundView shopView;

  public ShopAroundSearchWatcher(WeShopAroundView shopView)
  {
    this.shopView = shopView;
  }

  @Override
  public final void afterTextChanged(Editable s)
  {
  }

  @Override
  public final void beforeTextChanged(CharSequence s, int start, int count, int after)
  {
  }

  @Override
  public final void onTextChanged(CharSequence s, int start, int before, int count)
  {
    // Fires on each change that leaves zero characters, such as deleting the last letter. It
    // clears the keyword, sets page 1, empties the list and starts a fetch thread.
    if (s.length() <= 0)
    {
      WeShopAroundView.setKeyword(this.shopView, "");
      WeShopAroundView.setPage(this.shopView, 1);
      WeShopAroundView.getShops(this.shopView).clear();
      new Thread(WeShopAroundView.getFetchTask(this.shopView)).start();
    }
  }
}
