package unnamed;

import cn.ralrotra.client2034370.view.WeShopAroundView;

/**
 * Hides the search cursor while scrolling, and loads the next page of nearby shops at the end of
 * the list.
 */
public final class ShopAroundScrollListener
  implements ScrollCallback
{
  private WeShopAroundView shopView;

  public ShopAroundScrollListener(WeShopAroundView paramWeShopAroundView)
  {
    this.shopView = paramWeShopAroundView;
  }

  @Override
  public final void onScroll(int paramInt1, int paramInt2, int paramInt3)
  {
    ApiClient.log("AppDebug", "listener.getScrollState()" + WeShopAroundView.getScrollListener(this.shopView).getScrollState());
    // A non-zero scroll state means the list is moving. An empty search box gets its hint and icon
    // back.
    if (WeShopAroundView.getScrollListener(this.shopView).getScrollState() > 0)
    {
      WeShopAroundView.getSearchInput(this.shopView).setCursorVisible(false);
      if (WeShopAroundView.getSearchInput(this.shopView).getText().toString().equals(""))
      {
        WeShopAroundView.getSearchInput(this.shopView).setHint(2131165702);
        WeShopAroundView.getSearchIcon(this.shopView).setVisibility(0);
      }
    }
    // Load the next page once the end of the list is reached
    if ((paramInt2 < paramInt3) && (paramInt1 + paramInt2 == paramInt3) && (paramInt1 != WeShopAroundView.getLastFirstVisible(this.shopView)))
    {
      WeShopAroundView.setLastFirstVisible(this.shopView, paramInt1);
      // Skips the fetch while one is running or when the last page has already been loaded.
      if ((WeShopAroundView.getPage(this.shopView) < WeShopAroundView.getPageCount(this.shopView)) && (!WeShopAroundView.isLoading(this.shopView)))
      {
        WeShopAroundView.setRefreshing(this.shopView, false);
        WeShopAroundView.nextPage(this.shopView);
        new Thread(WeShopAroundView.getFetchTask(this.shopView)).start();
      }
    }
  }
}
