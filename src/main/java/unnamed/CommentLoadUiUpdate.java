package unnamed;

import cn.ralrotra.client2034370.view.WeShopCommentListView;

/**
 * Run on the UI thread after a successful load. The filter icon shows the state that was just
 * requested.
 */
final class CommentLoadUiUpdate
  implements Runnable
{
  private CommentLoadTask task;

  CommentLoadUiUpdate(CommentLoadTask task)
  {
    this.task = task;
  }

  @Override
  public final void run()
  {
    WeShopCommentListView.getProgressDialog(this.task.view).dismiss();
    if (WeShopCommentListView.isSelfOnly(this.task.view))
      WeShopCommentListView.getFilterIcon(this.task.view).setImageDrawable(WeShopCommentListView.getActivity(this.task.view).getResources().getDrawable(R.drawable.filter_self));
    else
      WeShopCommentListView.getFilterIcon(this.task.view).setImageDrawable(WeShopCommentListView.getActivity(this.task.view).getResources().getDrawable(R.drawable.filter_all));
    // Safe to call here because the caller checked that the adapter is not null.
    WeShopCommentListView.getCommentAdapter(this.task.view).notifyDataSetChanged();
  }
}
