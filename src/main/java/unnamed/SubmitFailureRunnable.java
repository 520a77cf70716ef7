/*
 * Shows the server's failure message from a submit result on the UI thread, after SubmitOrderTask
 * posts it through the view's handler. The view is reached through the task's host listener.
 */
package unnamed;

import cn.ralrotra.client2034370.view.WeShopOrderSubmitView;

final class SubmitFailureRunnable implements Runnable
{
    private SubmitOrderTask  parent;
    private SubmitResult     result;


    SubmitFailureRunnable( SubmitOrderTask parent, SubmitResult result )
    {
        this.parent = parent;
        this.result = result;
    }


    @Override
    public final void run()
    {
        WeShopOrderSubmitView.showMessage(parent.host.view,
                WeShopOrderSubmitView.getActivity(parent.host.view),
                result.status.message);
    }
}
