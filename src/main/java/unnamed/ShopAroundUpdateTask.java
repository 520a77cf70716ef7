/*
 * Applies a finished shop fetch to the list view. On a successful status it copies server paging,
 * creates and binds the adapter the first time, and refreshes it on later runs. It also passes the
 * response extras to the host activity and clears the loading flag. On a failed status it shows
 * the server message and does not change the loading flag.
 */
package unnamed;

import cn.ralrotra.client2034370.view.WeShopAroundView;

public final class ShopAroundUpdateTask implements Runnable
{
  private WeShopAroundView shopView;

  public ShopAroundUpdateTask(WeShopAroundView shopView)
  {
    this.shopView = shopView;
  }

  @Override
  public final void run()
  {
    ApiClient.log("AppDebug", "aroundShops.size()=" + WeShopAroundView.getShops(this.shopView).size());
    if (WeShopAroundView.getResponse(this.shopView).status.success)
    {
      if (WeShopAroundView.getResponse(this.shopView).paging != null)
      {
        // The fetch task also copies these values. Copying them again keeps page and pageCount
        // matching the response this run displays.
        WeShopAroundView.setPage(this.shopView, WeShopAroundView.getResponse(this.shopView).paging.page);
        WeShopAroundView.setPageCount(this.shopView, WeShopAroundView.getResponse(this.shopView).paging.pageCount);
      }
      // The adapter wraps the same shops list that the fetch task appends to, so after the first
      // bind a refresh is enough.
      if (WeShopAroundView.getShopAdapter(this.shopView) == null)
      {
        WeShopAroundView.setShopAdapter(this.shopView, new ShopAroundAdapter(this.shopView, WeShopAroundView.getHostActivity(this.shopView), WeShopAroundView.getScrollListener(this.shopView), WeShopAroundView.getShops(this.shopView), WeShopAroundView.getListView(this.shopView)));
        WeShopAroundView.getListView(this.shopView).setAdapter(WeShopAroundView.getShopAdapter(this.shopView));
      }
      else
      {
        WeShopAroundView.getShopAdapter(this.shopView).notifyDataSetChanged();
      }
      WeShopAroundView.getHostActivity(this.shopView).applyExtras(WeShopAroundView.getResponse(this.shopView).extras);
      // Cleared only after the list shows the new rows, which lets ShopAroundScrollListener
      // request the next page.
      WeShopAroundView.setLoading(this.shopView, false);
    }
    else
    {
      WeShopAroundView.showError(this.shopView, WeShopAroundView.getHostActivity(this.shopView), WeShopAroundView.getResponse(this.shopView).status.message);
    }
  }
}
