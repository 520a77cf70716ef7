/*
 * Shows a caught exception's message on the load task's order detail page, via its host activity;
 * a null getMessage is passed on unchanged.
 */
package unnamed;

import cn.ralrotra.client2034370.view.WeShopOrderDetailPage;

final class OrderDetailErrorTask
    implements Runnable
{
    OrderDetailErrorTask(OrderDetailPageLoadTask loadTask, Exception exception)
    {
        loader = loadTask;
        error = exception;
    }

    @Override
    public final void run()
    {
        WeShopOrderDetailPage.showError(loader.page, WeShopOrderDetailPage.getHostActivity(loader.page), error.getMessage());
    }

    private OrderDetailPageLoadTask loader;
    private Exception error;
}
