/*
 * Posted by ApprovalRequestRunnable when the server's StatusInfo reports no success. It dismisses
 * the progress dialog and shows the returned message as a short toast, and leaves the comment's
 * approval count unchanged.
 */
package unnamed;

import android.widget.Toast;

import cn.ralrotra.client2034370.view.WeShopCommentListView;

final class ApprovalFailRunnable implements Runnable {

    private ApprovalRequestRunnable outer;

    private ActionInfo result;

    ApprovalFailRunnable(ApprovalRequestRunnable p0, ActionInfo p1) {
        super();
        this.outer = p0;
        this.result = p1;
    }

    public final void run() {
        WeShopCommentListView.getProgressDialog(outer.outer.adapter.view).dismiss();
        Toast.makeText(outer.outer.adapter.view.getContext(), result.message, Toast.LENGTH_SHORT)
                .show();
    }
}
