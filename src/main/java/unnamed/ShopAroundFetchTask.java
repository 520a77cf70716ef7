/*
 * Background fetch of one page of nearby shops, 10 per page, for the selected category and search
 * keyword. The response is stored on WeShopAroundView, server paging overwrites page and
 * pageCount, and new shops are appended to the shared list. postUpdate then hands off to the view.
 * The loading flag is set for the whole fetch, and ShopAroundScrollListener checks it so it does
 * not start a second fetch.
 */
package unnamed;

import cn.ralrotra.client2034370.view.WeShopAroundView;

public final class ShopAroundFetchTask
  implements Runnable
{
  private WeShopAroundView shopView;

  public ShopAroundFetchTask(WeShopAroundView shopView)
  {
    this.shopView = shopView;
  }

  @Override
  public final void run()
  {
    int i = 0;
    // Set before the request, so scroll events during the fetch do not start another page.
    WeShopAroundView.setLoading(this.shopView, true);
    try
    {
      if (WeShopAroundView.getSelectedCategory(this.shopView) != null)
      {
        WeShopAroundView.setResponse(this.shopView, ApiClient.fetchAroundShops(WeShopAroundView.getHostActivity(this.shopView), WeShopAroundView.getSelectedCategory(this.shopView).id, WeShopAroundView.getKeyword(this.shopView), WeShopAroundView.getPage(this.shopView), 10));
      }
      else
      {
        // With no category selected, id 0 is sent.
        WeShopAroundView.setResponse(this.shopView, ApiClient.fetchAroundShops(WeShopAroundView.getHostActivity(this.shopView), 0, WeShopAroundView.getKeyword(this.shopView), WeShopAroundView.getPage(this.shopView), 10));
      }
      if (WeShopAroundView.getResponse(this.shopView).status.success)
      {
        if (WeShopAroundView.getResponse(this.shopView).paging != null)
        {
          // The page the server reports replaces the requested one.
          WeShopAroundView.setPage(this.shopView, WeShopAroundView.getResponse(this.shopView).paging.page);
          WeShopAroundView.setPageCount(this.shopView, WeShopAroundView.getResponse(this.shopView).paging.pageCount);
        }
        if ((WeShopAroundView.getResponse(this.shopView) != null) && (WeShopAroundView.getResponse(this.shopView).shops.size() > 0))
        {
          for (; i < WeShopAroundView.getResponse(this.shopView).shops.size(); i++)
          {
            // Shops are appended rather than replaced. Callers that want a fresh list clear it and
            // set page 1 first.
            WeShopAroundView.getShops(this.shopView).add(WeShopAroundView.getResponse(this.shopView).shops.get(i));
          }
        }
      }
      // This runs whether or not the status succeeded. ShopAroundUpdateTask handles both cases.
      WeShopAroundView.postUpdate(this.shopView);
    }
    catch (Exception e)
    {
      // An exception shows the network error and clears loading; the next scroll to the end asks
      // for the same page again.
      e.printStackTrace();
      // For example, if page 3 fails, page goes back to 2.
      WeShopAroundView.setPage(this.shopView, WeShopAroundView.getPage(this.shopView) - 1);
      WeShopAroundView.setLoading(this.shopView, false);
      this.shopView.post(new Runnable()
      {
        public void run()
        {
          WeShopAroundView.showError(shopView, WeShopAroundView.getHostActivity(shopView), WeShopAroundView.getHostActivity(shopView).getString(R.string.networkerr));
        }
      });
    }
  }
}
