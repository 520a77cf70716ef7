/*
 * Runs on the page's UI handler after the server refuses a comment deletion. It shows the server's
 * message through the detail page and leaves the list unchanged.
 */
package unnamed;

import cn.ralrotra.client2034370.view.WeShopDetailPageView;

final class DeleteResultRunnable implements Runnable {

    private ItemDeleteRunnable parent;
    private ActionInfo result;

    DeleteResultRunnable(ItemDeleteRunnable itemdeleterunnable, ActionInfo actioninfo) {

        parent = itemdeleterunnable;
        result = actioninfo;
    }

    @Override
    public final void run()
    {
        WeShopDetailPageView.showMessage(parent.deleteClick.adapter.view, WeShopDetailPageView.getActivity(parent.deleteClick.adapter.view), result.message);
    }
}
