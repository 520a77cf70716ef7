/*
 * Starts the detail page's background loads when the callback fires. A cart-count task runs when
 * the page has a badge view and the summary is valid. A detail-data task runs while
 * MyApplication's dataLoaded flag is false. Each task is stored on the page before it starts, and
 * both use a private pool on API 11 and later and plain execute before that.
 */
package unnamed;

import android.os.Build;

import cn.ralrotra.client2034370.MyApplication;
import cn.ralrotra.client2034370.view.WeShopDetailPageView;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class WeShopDetailLoader
    implements ActionCallback
{
    private WeShopDetailPageView detailView;
    /**
     * Supplies the summary's validity and the hideCartCount flag that the cart task receives.
     */
    private WeShopDetailData pageInfo;

    public WeShopDetailLoader(WeShopDetailPageView weshopdetailpageview, WeShopDetailData weshopdetaildata)
    {
        detailView = weshopdetailpageview;
        pageInfo = weshopdetaildata;
    }

    @Override
    public final void onAction()
    {
        // Both conditions must hold. For example, a valid summary with no badge view starts no
        // cart task. The two blocks are independent, so either, both or neither may run.
        if(WeShopDetailPageView.getBadgeView(detailView) != null && pageInfo.summary.valid)
        {
            // The task is stored first and read back through the getter, so the task started is
            // the one the page holds.
            WeShopDetailPageView.setCartCountTask(detailView, new ShopCartCountTask(
                    WeShopDetailPageView.getActivity(detailView), WeShopDetailPageView.getBadgeView(detailView),
                    null, pageInfo.hideCartCount));
            // executeOnExecutor exists from API 11; each task gets its own pool rather than the
            // default shared queue, shut down once the task is queued so its thread ends with it.
            if(Build.VERSION.SDK_INT >= 11)
            {
                ThreadPoolExecutor pool = new ThreadPoolExecutor(3, 100, 0L, TimeUnit.MILLISECONDS,
                        new LinkedBlockingQueue());
                WeShopDetailPageView.getCartCountTask(detailView)
                        .executeOnExecutor(pool);
                pool.shutdown();
            } else
            {
                WeShopDetailPageView.getCartCountTask(detailView).execute();
            }
        }
        // Checked on every call, so while the flag stays false each call starts a new data task.
        if(!MyApplication.dataLoaded)
        {
            WeShopDetailPageView.setDetailDataTask(detailView,
                    new WeShopDetailDataTask(WeShopDetailPageView.getActivity(detailView)));
            // Same per-task pool as for the cart task above.
            if(Build.VERSION.SDK_INT >= 11)
            {
                ThreadPoolExecutor pool = new ThreadPoolExecutor(3, 100, 0L, TimeUnit.MILLISECONDS,
                        new LinkedBlockingQueue());
                WeShopDetailPageView.getDetailDataTask(detailView)
                        .executeOnExecutor(pool);
                pool.shutdown();
            } else
            {
                WeShopDetailPageView.getDetailDataTask(detailView).execute();
            }
        }
    }
}
