/*
 * Dismisses the comment view's progress dialog. CommentLoadTask posts it to the UI handler when a
 * load fails or finds nothing.
 */
package unnamed;

import cn.ralrotra.client2034370.view.WeShopCommentListView;

final class CommentLoadErrorUi
  implements Runnable
{
  private CommentLoadTask task;

  CommentLoadErrorUi(CommentLoadTask task)
  {
    this.task = task;
  }

  @Override
  public final void run()
  {
    WeShopCommentListView.getProgressDialog(this.task.view).dismiss();
  }
}
