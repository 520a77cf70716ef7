package unnamed;

import android.os.AsyncTask;
import android.os.Build;

import cn.ralrotra.client2034370.MyApplication;
import cn.ralrotra.client2034370.view.WeShopDetailPageView;

/**
 * Starts the cart-count and detail-data tasks for a detail page; each runs only when its own
 * condition holds.
 */
public final class WeShopDetailLoader
    implements ActionCallback
{
    private WeShopDetailPageView detailView;
    private WeShopDetailData pageInfo;

    public WeShopDetailLoader(WeShopDetailPageView weshopdetailpageview, WeShopDetailData weshopdetaildata)
    {
        detailView = weshopdetailpageview;
        pageInfo = weshopdetaildata;
    }

    @Override
    public final void onAction()
    {
        // The badge count is fetched only if the page has a badge view and the summary is valid.
        if(WeShopDetailPageView.getBadgeView(detailView) != null && pageInfo.summary.valid)
        {
            WeShopDetailPageView.setCartCountTask(detailView, new ShopCartCountTask(
                    WeShopDetailPageView.getActivity(detailView), WeShopDetailPageView.getBadgeView(detailView),
                    null, pageInfo.shopId));
            // executeOnExecutor exists from API 11; the tasks run on the shared thread pool rather
            // than the default serial queue.
            if(Build.VERSION.SDK_INT >= 11)
            {
                WeShopDetailPageView.getCartCountTask(detailView)
                        .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            } else
            {
                WeShopDetailPageView.getCartCountTask(detailView).execute();
            }
        }
        // Detail data is requested only while the application-wide loaded flag is still false.
        if(!MyApplication.dataLoaded)
        {
            WeShopDetailPageView.setDetailDataTask(detailView,
                    new WeShopDetailDataTask(WeShopDetailPageView.getActivity(detailView)));
            if(Build.VERSION.SDK_INT >= 11)
            {
                WeShopDetailPageView.getDetailDataTask(detailView)
                        .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            } else
            {
                WeShopDetailPageView.getDetailDataTask(detailView).execute();
            }
        }
    }
}
