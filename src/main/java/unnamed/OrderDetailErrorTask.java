package unnamed;

import cn.ralrotra.client2034370.view.WeShopOrderDetailPage;

final class OrderDetailErrorTask
    implements Runnable
{
    OrderDetailErrorTask(OrderDetailLoadTask2 orderdetailloadtask2, Exception exception)
    {
        loader = orderdetailloadtask2;
        error = exception;
    }

    @Override
    public final void run()
    {
        // getMessage can return null for some exceptions, so the shown text may be null.
        WeShopOrderDetailPage.showError(loader.page, WeShopOrderDetailPage.getHostActivity(loader.page), error.getMessage());
    }

    private OrderDetailLoadTask2 loader;
    private Exception error;
}
