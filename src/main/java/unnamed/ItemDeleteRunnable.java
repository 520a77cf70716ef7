/*
 * Sends the deletion request for the clicked comment's parentId and posts the outcome to the
 * page's UI handler. A refusal posts DeleteResultRunnable with the server's message. Success posts
 * DeleteAnimationRunnable, which fades the row and then removes it.
 */
package unnamed;

import cn.ralrotra.client2034370.view.WeShopDetailPageView;

final class ItemDeleteRunnable implements Runnable {

    final ItemDeleteClickListener deleteClick;

    ItemDeleteRunnable(ItemDeleteClickListener itemdeleteclicklistener) {

        deleteClick = itemdeleteclicklistener;
    }

    @Override
    public final void run()
    {
        ActionInfo result;
        try {
            if (!(result = ApiClient.deleteComment(WeShopDetailPageView.getActivity(deleteClick.adapter.view), deleteClick.item.parentId)).success) {
                WeShopDetailPageView.getUiHandler(deleteClick.adapter.view).post(new DeleteResultRunnable(this, result));
            } else {
                WeShopDetailPageView.getUiHandler(deleteClick.adapter.view).post(new DeleteAnimationRunnable(this));
            }
        } catch (Exception exception) {
            // An exception is only printed. Nothing is posted, so the row stays and no message
            // appears.
            exception.printStackTrace();
        }
    }
}
