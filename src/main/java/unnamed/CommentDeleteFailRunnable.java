/*
 * Built by CommentDeleteTask with the ActionInfo of a refused delete and posted to the list's UI
 * handler. It reaches the list view and the activity through the task's click listener and that
 * listener's adapter.
 */
package unnamed;

import cn.ralrotra.client2034370.view.WeShopCommentListView;

/**
 * 请求失败时显示返回信息的Runnable对象
 */
final class CommentDeleteFailRunnable implements Runnable {

    /**
     * 匿名内部类所在的外部类
     */
    private CommentDeleteTask outer;

    /**
     * 请求的返回结果
     */
    private ActionInfo result;

    CommentDeleteFailRunnable(CommentDeleteTask p0, ActionInfo p1) {
        super();
        this.outer = p0;
        this.result = p1;
    }

    /**
     * Shows the failure message returned by the delete request; the row stays in the list.
     */
    public final void run() {
        //显示失败信息
        WeShopCommentListView.showMessage(outer.holder.adapter.view,
                outer.holder.adapter.activity, this.result.message);
    }
}
