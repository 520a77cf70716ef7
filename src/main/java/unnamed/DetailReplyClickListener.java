/*
 * Prepares the page's shared comment input for a reply: it sets the reply background, focuses the
 * input, stores the prefix and writes it as the text, places the cursor, opens the soft keyboard,
 * then records the reply and parent ids. CommentPostRunnable later keeps those ids only while the
 * text still starts with the stored prefix.
 */
package unnamed;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import cn.ralrotra.client2034370.view.WeShopDetailPageView;

/**
 * Sets the input field up to reply to one comment.
 */
final class DetailReplyClickListener implements View.OnClickListener {

    private CommentListAdapter adapter;
    private CommentItem item;
    /**
     * The row position at bind time. It is used again on click to index adapter.comments.
     */
    private int position;

    DetailReplyClickListener(CommentListAdapter commentlistadapter, CommentItem commentitem, int i) {

        adapter = commentlistadapter;
        item = commentitem;
        position = i;
    }

    @Override
    public final void onClick(View view)
    {
        WeShopDetailPageView.getCommentInput(adapter.view).setBackgroundResource(R.drawable.comment_input_reply);
        // Focus is taken before the keyboard request below, which acts on the focused input.
        WeShopDetailPageView.getCommentInput(adapter.view).requestFocus();
        // The reply prefix is "@" + nickname + ":". For example, nickname "Tom" gives "@Tom:".
        WeShopDetailPageView.setReplyTarget(adapter.view, (new StringBuilder("@")).append(item.nickName).append(":").toString());
        // setText replaces whatever was already typed, so a draft is lost when a reply is chosen.
        WeShopDetailPageView.getCommentInput(adapter.view).setText(WeShopDetailPageView.getReplyTarget(adapter.view));
        // Puts the cursor after the prefix: the nickname length plus 2 for "@" and ":". For
        // "@Tom:" that is 5.
        WeShopDetailPageView.getCommentInput(adapter.view).setSelection(item.nickName.length() + 2);
        ((InputMethodManager)WeShopDetailPageView.getCommentInput(adapter.view).getContext().getSystemService("input_method")).showSoftInput(WeShopDetailPageView.getCommentInput(adapter.view), 0);
        // The ids are read from the list at the bound position. They match this item only while
        // the list is unchanged since binding.
        WeShopDetailPageView.setReplyId(adapter.view, ((CommentItem)adapter.comments.get(position)).id);
        WeShopDetailPageView.setReplyParentId(adapter.view, ((CommentItem)adapter.comments.get(position)).parentId);
    }
}
