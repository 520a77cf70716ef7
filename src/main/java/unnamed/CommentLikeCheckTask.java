package unnamed;

import cn.ralrotra.client2034370.view.WeShopCommentListView;

/**
 * Deletes holder.comment on the server. Failure posts the returned message; success posts the
 * fade-out that removes the row. Exceptions are printed and their message posted.
 */
final class CommentLikeCheckTask implements Runnable {

    final CommentDeleteClickListener holder;

    CommentLikeCheckTask(CommentDeleteClickListener p0) {
        super();
        this.holder = p0;
    }

    public final void run() {
        try {
            ActionInfo likeInfo = ApiClient.deleteComment(this.holder.adapter.activity,
                    this.holder.comment.id);
            if (!likeInfo.success) {
                WeShopCommentListView.getUiHandler(holder.adapter.view).post(
                        new LikeResultUpdater(this, likeInfo));
            } else {
                WeShopCommentListView.getUiHandler(this.holder.adapter.view).post(
                        new FadeOutRunnable(this));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            WeShopCommentListView.getUiHandler(this.holder.adapter.view).post(new Runnable() {
                public void run() {
                    WeShopCommentListView.showMessage(holder.adapter.view, holder.adapter.activity, ex.getMessage());
                }
            });
        }
    }
}
