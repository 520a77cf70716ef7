/*
 * Scroll callback for the nearby-shops list, with two jobs. While the list is moving, it hides the
 * search cursor and restores the hint and icon if the input is empty. When the last row becomes
 * visible, it starts the next page fetch on a new thread, provided more pages remain and no fetch
 * is already running.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client2034370.view.WeShopAroundView;

public final class ShopAroundScrollListener
  implements ScrollCallback
{
  private WeShopAroundView shopView;

  public ShopAroundScrollListener(WeShopAroundView shopView)
  {
    this.shopView = shopView;
  }

  @Override
  public final void onScroll(int firstVisibleItem, int visibleItemCount, int totalItemCount)
  {
    ApiClient.log("AppDebug", "listener.getScrollState()" + WeShopAroundView.getScrollListener(this.shopView).getScrollState());
    // Any non-zero scroll state counts as moving.
    if (WeShopAroundView.getScrollListener(this.shopView).getScrollState() > 0)
    {
      WeShopAroundView.getSearchInput(this.shopView).setCursorVisible(false);
      if (WeShopAroundView.getSearchInput(this.shopView).getText().toString().equals(""))
      {
        WeShopAroundView.getSearchInput(this.shopView).setHint(R.string.shop_search_hint);
        WeShopAroundView.getSearchIcon(this.shopView).setVisibility(View.VISIBLE);
      }
    }
    // Load the next page once the end of the list is reached
    if ((visibleItemCount < totalItemCount) && (firstVisibleItem + visibleItemCount == totalItemCount) && (firstVisibleItem != WeShopAroundView.getLastFirstVisible(this.shopView)))
    {
      // Recorded before the page check, so repeated callbacks at the same position do nothing even
      // if no fetch starts.
      WeShopAroundView.setLastFirstVisible(this.shopView, firstVisibleItem);
      // For example, page 2 of 2 stops here, and so does any call while a fetch is still running.
      if ((WeShopAroundView.getPage(this.shopView) < WeShopAroundView.getPageCount(this.shopView)) && (!WeShopAroundView.isLoading(this.shopView)))
      {
        WeShopAroundView.setRefreshing(this.shopView, false);
        WeShopAroundView.nextPage(this.shopView);
        new Thread(WeShopAroundView.getFetchTask(this.shopView)).start();
      }
    }
  }
}
