/*
 * Posted by ApprovalRequestRunnable when approval succeeded: it dismisses the progress dialog,
 * raises the clicked comment's approvalCount by one, updates the holder's count text and shows the
 * server message as a short toast.
 */
package unnamed;

import android.widget.Toast;

import cn.ralrotra.client2034370.view.WeShopCommentListView;

/**
 * 赞同某个评论成功的Runnable对象
 */
final class ApprovalSuccessRunnable implements Runnable {

    /**
     * 匿名内部类所在的外部类
     */
    private ApprovalRequestRunnable outer;

    /**
     * 赞同接口的返回结果
     */
    private ActionInfo result;

    ApprovalSuccessRunnable(ApprovalRequestRunnable p0, ActionInfo p1) {
        super();
        this.outer = p0;
        this.result = p1;
    }

    public final void run() {
        WeShopCommentListView.getProgressDialog(outer.outer.adapter.view).dismiss();
        //更新赞同数量
        outer.outer.comment.approvalCount++;
        // The text is the approval string, a space, then the new count; for example, a count of 4
        // becomes 5 and the label is followed by " 5".
        outer.outer.holder.countText.setText(outer.outer.adapter.activity
                .getResources().getString(R.string.approval)
                + " "
                + outer.outer.comment.approvalCount);
        Toast.makeText(outer.outer.adapter.view.getContext(), result.message, Toast.LENGTH_SHORT)
                .show();
    }
}
