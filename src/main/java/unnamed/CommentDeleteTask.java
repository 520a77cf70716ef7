/*
 * Runs on the thread that CommentDeleteClickListener starts and never touches views itself: every
 * outcome, including an exception, is posted to the comment list's UI handler.
 */
package unnamed;

import cn.ralrotra.client2034370.view.WeShopCommentListView;

/**
 * Deletes holder.comment on the server. Failure posts the returned message; success posts the
 * fade-out that removes the row. Exceptions are printed and their message posted.
 */
final class CommentDeleteTask implements Runnable {

    final CommentDeleteClickListener holder;

    CommentDeleteTask(CommentDeleteClickListener p0) {
        super();
        this.holder = p0;
    }

    public final void run() {
        try {
            ActionInfo result = ApiClient.deleteComment(this.holder.adapter.activity,
                    this.holder.comment.id);
            // A refused delete leaves the list unchanged and only shows the server's message.
            if (!result.success) {
                WeShopCommentListView.getUiHandler(holder.adapter.view).post(
                        new CommentDeleteFailRunnable(this, result));
            } else {
                WeShopCommentListView.getUiHandler(this.holder.adapter.view).post(
                        new FadeOutRunnable(this));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            // ex is effectively final, so the anonymous Runnable can capture it; the text shown is
            // the exception's own message, not the network error string.
            WeShopCommentListView.getUiHandler(this.holder.adapter.view).post(new Runnable() {
                public void run() {
                    WeShopCommentListView.showMessage(holder.adapter.view, holder.adapter.activity, ex.getMessage());
                }
            });
        }
    }
}
