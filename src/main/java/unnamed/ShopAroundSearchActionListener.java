package unnamed;

import android.view.KeyEvent;
import android.widget.TextView;

import cn.ralrotra.client2034370.view.WeShopAroundView;

/**
 * Runs a keyword search on the search, go, next or done editor actions (3, 2, 5, 6).
 */
public final class ShopAroundSearchActionListener
  implements TextView.OnEditorActionListener
{
  private WeShopAroundView shopView;

  public ShopAroundSearchActionListener(WeShopAroundView paramWeShopAroundView)
  {
    this.shopView = paramWeShopAroundView;
  }

  @Override
  public final boolean onEditorAction(TextView paramTextView, int paramInt, KeyEvent paramKeyEvent)
  {
    boolean bool = false;
    if ((paramInt == 3) || (paramInt == 5) || (paramInt == 2) || (paramInt == 6))
    {
      // Restores the hint and icon only when the box is empty.
      if (this.shopView.inputMethodManager.isActive())
      {
        this.shopView.inputMethodManager.hideSoftInputFromWindow(paramTextView.getApplicationWindowToken(), 0);
        if (WeShopAroundView.getSearchInput(this.shopView).getText().toString().equals(""))
        {
          WeShopAroundView.getSearchInput(this.shopView).setHint(2131165702);
          WeShopAroundView.getSearchIcon(this.shopView).setVisibility(0);
        }
        WeShopAroundView.getSearchInput(this.shopView).setCursorVisible(false);
      }
      WeShopAroundView.setKeyword(this.shopView, WeShopAroundView.getSearchInput(this.shopView).getText().toString());
      // A new keyword restarts at page 1 with an empty list, because the fetch task appends
      // results. Both branches consume the action, while other actions return false.
      if (!WeShopAroundView.getKeyword(this.shopView).equals(""))
      {
        WeShopAroundView.setPage(this.shopView, 1);
        WeShopAroundView.getShops(this.shopView).clear();
        new Thread(WeShopAroundView.getFetchTask(this.shopView)).start();
        bool = true;
      }
      else
      {
        bool = true;
      }
    }
    return bool;
  }
}
