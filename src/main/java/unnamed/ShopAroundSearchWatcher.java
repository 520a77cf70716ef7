package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import cn.ralrotra.client2034370.view.WeShopAroundView;

/**
 * Clearing the search box reloads the unfiltered list from page 1.
 */
public final class ShopAroundSearchWatcher
  implements TextWatcher
{
  private WeShopAroundView shopView;

  public ShopAroundSearchWatcher(WeShopAroundView paramWeShopAroundView)
  {
    this.shopView = paramWeShopAroundView;
  }

  @Override
  public final void afterTextChanged(Editable paramEditable)
  {
  }

  @Override
  public final void beforeTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3)
  {
  }

  @Override
  public final void onTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3)
  {
    // Acts only when the text becomes empty. Typing does nothing until a search action is taken.
    if (paramCharSequence.length() <= 0)
    {
      WeShopAroundView.setKeyword(this.shopView, "");
      WeShopAroundView.setPage(this.shopView, 1);
      WeShopAroundView.getShops(this.shopView).clear();
      new Thread(WeShopAroundView.getFetchTask(this.shopView)).start();
    }
  }
}
