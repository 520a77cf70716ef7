/*
 * Handles a click on a comment's approval control. Work starts only when DisplayUtil.isReady
 * accepts the adapter's activity. It shows the list view's progress dialog and starts a new thread
 * running ApprovalRequestRunnable, which reads this listener's adapter, comment and holder fields.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import cn.ralrotra.client2034370.view.WeShopCommentListView;

final class ApprovalClickListener implements View.OnClickListener {

    final CommentListViewAdapter adapter;

    final CommentItem comment;

    final CommentItemHolder holder;

    ApprovalClickListener(CommentListViewAdapter adapter, CommentItem comment,
                          CommentItemHolder holder) {
        super();
        this.adapter = adapter;
        this.comment = comment;
        this.holder = holder;
    }

    public final void onClick(View view) {
        // 在后台线程发送赞同请求
        if (DisplayUtil.isReady((Context) this.adapter.activity)) {
            // The dialog is shown before the thread starts, and each runnable that
            // ApprovalRequestRunnable posts back dismisses it.
            WeShopCommentListView.getProgressDialog(this.adapter.view).show();
            new Thread(new ApprovalRequestRunnable(this)).start();
        }
    }
}
