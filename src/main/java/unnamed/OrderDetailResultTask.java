/*
 * Run on its own thread by OrderDetailActivityResultListener. For result code 60235 it runs the
 * page's load task on a further new thread, and for any other code it does nothing.
 */
package unnamed;

import cn.ralrotra.client2034370.view.WeShopOrderDetailPage;

final class OrderDetailResultTask
    implements Runnable
{
    OrderDetailResultTask(OrderDetailActivityResultListener orderdetailactivityresultlistener, int i)
    {
        listener = orderdetailactivityresultlistener;
        resultCode = i;
    }

    @Override
    public final void run()
    {
        if(resultCode == 60235)
        {
            Thread thread = new Thread(WeShopOrderDetailPage.getLoadTask(listener.page));
            thread.start();
        }
    }

    private OrderDetailActivityResultListener listener;
    private int resultCode;
}
