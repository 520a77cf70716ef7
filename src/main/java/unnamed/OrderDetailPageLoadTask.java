/*
 * Fetches an order's detail with the host activity's action parameter, stores it on the page and
 * branches on its status. Success hands off to the page, while a failed status or any exception is
 * reported through a task posted to the page's UI handler.
 */
package unnamed;

import cn.ralrotra.client2034370.view.WeShopOrderDetailPage;

/**
 * Fetches the order detail and stores it on the page before checking its status.
 */
public final class OrderDetailPageLoadTask
    implements Runnable
{
    public OrderDetailPageLoadTask(WeShopOrderDetailPage weshoporderdetailpage)
    {
        page = weshoporderdetailpage;
    }

    @Override
    public final void run()
    {
        try
        {
            // The response is stored before the status check, so getDetail below, and anything the
            // page reads later, see this response.
            WeShopOrderDetailPage.setDetail(page, ApiClient.getOrderDetail(WeShopOrderDetailPage.getHostActivity(page), WeShopOrderDetailPage.getHostActivity(page).actionItem.actionParam));
            // A failed status posts an error dialog through the UI handler. A successful one calls
            // onDetailLoaded directly on the current thread.
            if(!WeShopOrderDetailPage.getDetail(page).status.success)
                WeShopOrderDetailPage.getUiHandler(page).post(new OrderDetailFailureTask(this));
            else
                page.onDetailLoaded();
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
            // Exceptions are printed and their message is shown through the UI handler.
            WeShopOrderDetailPage.getUiHandler(page).post(new OrderDetailErrorTask(this, exception));
        }
    }

    final WeShopOrderDetailPage page;
}
