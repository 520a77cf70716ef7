/*
 * CommentSendTask posts this after a successful post, and it runs on the UI thread. It hides the
 * soft keyboard, empties the comment input, restores the input's normal background and clears
 * focus. It then puts the comment returned by the server into the shared list.
 */
package unnamed;

import cn.ralrotra.client2034370.view.WeShopCommentListView;

final class CommentSendSuccessUi
  implements Runnable
{
  private CommentSendTask task;
  private EvaluationResponse result;

  CommentSendSuccessUi(CommentSendTask task, EvaluationResponse result)
  {
    this.task = task;
    this.result = result;
  }

  @Override
  public final void run()
  {
    WeShopCommentListView.getInputMethodManager(this.task.view).hideSoftInputFromWindow(WeShopCommentListView.getCommentInput(this.task.view).getWindowToken(), 0);
    WeShopCommentListView.getCommentInput(this.task.view).setText("");
    WeShopCommentListView.getCommentInput(this.task.view).setBackgroundResource(R.drawable.comment_input_normal);
    WeShopCommentListView.getCommentInput(this.task.view).clearFocus();
    // Index 0 puts the new comment at the top, and the adapter refresh that follows is needed for
    // the list to show it.
    WeShopCommentListView.getComments(this.task.view).add(0, this.result.comment);
    WeShopCommentListView.getCommentAdapter(this.task.view).notifyDataSetChanged();
  }
}
