package unnamed;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import cn.ralrotra.client2034370.view.WeShopAroundView;

public final class ShopAroundSearchActionListener
  implements TextView.OnEditorActionListener
{
  private WeShopAroundView shopView;

  public ShopAroundSearchActionListener(WeShopAroundView shopView)
  {
    this.shopView = shopView;
  }

  @Override
  public final boolean onEditorAction(TextView v, int actionId, KeyEvent event)
  {
    // Any other action returns false and is left to the default handling.
    boolean handled = false;
    // Search, next, go and done all count as submitting the search.
    if ((actionId == EditorInfo.IME_ACTION_SEARCH) || (actionId == EditorInfo.IME_ACTION_NEXT) || (actionId == EditorInfo.IME_ACTION_GO) || (actionId == EditorInfo.IME_ACTION_DONE))
    {
      // The keyboard is hidden and the empty-input look restored only while the input method is
      // active.
      if (this.shopView.inputMethodManager.isActive())
      {
        this.shopView.inputMethodManager.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
        if (WeShopAroundView.getSearchInput(this.shopView).getText().toString().equals(""))
        {
          WeShopAroundView.getSearchInput(this.shopView).setHint(R.string.shop_search_hint);
          WeShopAroundView.getSearchIcon(this.shopView).setVisibility(View.VISIBLE);
        }
        WeShopAroundView.getSearchInput(this.shopView).setCursorVisible(false);
      }
      // The keyword is stored even when empty.
      WeShopAroundView.setKeyword(this.shopView, WeShopAroundView.getSearchInput(this.shopView).getText().toString());
      // A non-empty keyword restarts at page 1 with a cleared list and fetches on a new thread. An
      // empty one is consumed with no fetch, because ShopAroundSearchWatcher already reloads when
      // the text becomes empty.
      if (!WeShopAroundView.getKeyword(this.shopView).equals(""))
      {
        WeShopAroundView.setPage(this.shopView, 1);
        WeShopAroundView.getShops(this.shopView).clear();
        new Thread(WeShopAroundView.getFetchTask(this.shopView)).start();
        handled = true;
      }
      else
      {
        handled = true;
      }
    }
    return handled;
  }
}
