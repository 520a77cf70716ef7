/*
 * On click, launches the commenter's profile action: an ActionItem of type 200009 with "&hpUid="
 * followed by the comment's userId.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client2034370.view.WeShopCommentListView;

/**
 * 点击评论中用户头像的监听器
 */
final class UserProfileClickListener implements View.OnClickListener {

    private CommentListViewAdapter adapter;

    private CommentItem comment;

    UserProfileClickListener(CommentListViewAdapter p0, CommentItem p1) {
        super();
        this.adapter = p0;
        this.comment = p1;
    }

    public final void onClick(View view) {
        // Nothing happens for a userId of 0 or below, or when the list view's action type is 222,
        // the type that CommentLoadRunnable maps to fetchItemComments.
        if ((this.comment.userId > 0L)
                && (WeShopCommentListView.getActionItem(this.adapter.view).actionType != 222)) {
            ActionItem item = new ActionItem();
            item.actionType = 200009;
            item.actionParam = ("&hpUid=" + this.comment.userId);
            ActionLauncher.launch(this.adapter.activity, item, null);
        }
    }
}
