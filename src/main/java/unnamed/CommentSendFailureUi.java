/*
 * CommentSendTask posts this when the server rejects a comment. On the UI thread it shows the
 * response's status message through the view's showMessage.
 */
package unnamed;

import cn.ralrotra.client2034370.view.WeShopCommentListView;

final class CommentSendFailureUi
  implements Runnable
{
  private CommentSendTask task;
  private EvaluationResponse result;

  CommentSendFailureUi(CommentSendTask task, EvaluationResponse result)
  {
    this.task = task;
    this.result = result;
  }

  @Override
  public final void run()
  {
    WeShopCommentListView.showMessage(this.task.view, WeShopCommentListView.getActivity(this.task.view), this.result.status.message);
  }
}
