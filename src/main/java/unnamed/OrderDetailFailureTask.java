/*
 * Runs after OrderDetailPageLoadTask gets a failed status. It reads the message from the detail
 * the page holds and shows it as an error on the page's host activity.
 */
package unnamed;

import cn.ralrotra.client2034370.view.WeShopOrderDetailPage;

/**
 * Shows the loaded detail's status message as an error. It is posted only when that status is not
 * success.
 */
final class OrderDetailFailureTask
    implements Runnable
{
    OrderDetailFailureTask(OrderDetailPageLoadTask loadTask)
    {
        loader = loadTask;
    }

    @Override
    public final void run()
    {
        WeShopOrderDetailPage.showError(loader.page, WeShopOrderDetailPage.getHostActivity(loader.page), WeShopOrderDetailPage.getDetail(loader.page).status.message);
    }

    private OrderDetailPageLoadTask loader;
}
