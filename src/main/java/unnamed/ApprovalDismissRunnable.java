/*
 * Posted by ApprovalRequestRunnable when its request throws, it only dismisses the progress
 * dialog, with no message to the user.
 */
package unnamed;

import cn.ralrotra.client2034370.view.WeShopCommentListView;

final class ApprovalDismissRunnable implements Runnable {

    private ApprovalRequestRunnable outer;

    ApprovalDismissRunnable(ApprovalRequestRunnable p0) {
        super();
        this.outer = p0;
    }

    @Override
    public final void run() {
        WeShopCommentListView.getProgressDialog(this.outer.outer.adapter.view).dismiss();
    }
}
