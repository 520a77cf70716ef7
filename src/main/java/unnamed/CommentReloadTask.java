/*
 * Runnable that reloads the comment list by passing its stored view to
 * WeShopCommentListView.reloadComments.
 */
package unnamed;

import cn.ralrotra.client2034370.view.WeShopCommentListView;

public final class CommentReloadTask implements Runnable
{
  private WeShopCommentListView view;

  public CommentReloadTask(WeShopCommentListView view)
  {
    this.view = view;
  }

  @Override
  public final void run()
  {
    WeShopCommentListView.reloadComments(this.view);
  }
}
