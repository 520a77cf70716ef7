/*
 * Prepares the comment input for a reply. It switches the input to the reply background and
 * focuses it, stores and shows the prefix "@" + nickName + ":" with the cursor after it, opens the
 * soft keyboard, and records the reply target's userId and id on the view. The prefix comes from
 * the comment field, but the userId and id come from adapter.comments at the stored position.
 */
package unnamed;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import cn.ralrotra.client2034370.view.WeShopCommentListView;

/**
 * 回复按钮的监听器
 */
final class ReplyClickListener implements View.OnClickListener {
    private CommentListViewAdapter adapter;
    private CommentItem comment;
    private int position;
    ReplyClickListener(CommentListViewAdapter adapter, CommentItem comment, int position){
        super();
        this.adapter = adapter;
        this.comment = comment;
        this.position = position;
    }
    public final void onClick(View view) {
        WeShopCommentListView.getCommentInput(adapter.view).setBackgroundResource(R.drawable.comment_input_reply);
        WeShopCommentListView.getCommentInput(adapter.view).requestFocus();
        WeShopCommentListView.setReplyPrefix(adapter.view,"@" + comment.nickName + ":");
        WeShopCommentListView.getCommentInput(adapter.view).setText(WeShopCommentListView.getReplyPrefix(adapter.view));
        // The cursor index is the nickName length plus the "@" and ":" characters, so "Ann" gives
        // "@Ann:" and index 5, just after the prefix.
        WeShopCommentListView.getCommentInput(adapter.view).setSelection(comment.nickName.length() + 2);
        // 显示输入法
        InputMethodManager inmm = (InputMethodManager) WeShopCommentListView.getCommentInput(adapter.view).getContext().getSystemService("input_method");
        inmm.showSoftInput(WeShopCommentListView.getCommentInput(this.adapter.view),0);
        // 记录被回复的评论信息
        WeShopCommentListView.setReplyUserId(adapter.view,
                ((CommentItem) adapter.comments.get(this.position)).userId);
        WeShopCommentListView.setReplyId(adapter.view,((CommentItem) adapter.comments.get(this.position)).id);
    }
}
