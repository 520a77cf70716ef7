/*
 * Switches the comment list between all comments and the user's own comments, then fetches the
 * first page and hands every UI change to the view's handler. The filter flag and the action
 * item's actionParam are stored on WeShopCommentListView. They are flipped before the request, so
 * each run goes the opposite way to the previous one. A successful non-empty page replaces the
 * list and runs CommentLoadUiUpdate. An empty page puts the view back to unfiltered and shows a
 * notice. A failed status or any exception only dismisses the dialog through CommentLoadErrorUi.
 */
package unnamed;

import android.widget.Toast;

import cn.ralrotra.client2034370.view.WeShopCommentListView;

import java.util.ArrayList;

public final class CommentLoadTask
  implements Runnable
{
  final WeShopCommentListView view;

  public CommentLoadTask(WeShopCommentListView view)
  {
    this.view = view;
  }

  @Override
  public final void run()
  {
    try
    {
      CommentPage page;
      // Toggle between all comments and only the user's own ones
      if (WeShopCommentListView.isSelfOnly(this.view))
      {
        // The unfiltered url is the base url as it is, and the filtered one adds "&self=1".
        // actionParam is written first because CommentSendTask later splits this same string.
        WeShopCommentListView.getActionItem(this.view).actionParam = WeShopCommentListView.getBaseUrl(this.view);
        // Each toggle starts again from page 1, with 20 comments per page.
        page = ApiClient.fetchComments(WeShopCommentListView.getActivity(this.view), WeShopCommentListView.getActionItem(this.view).actionParam, 1, 20);
        // The flag records the state that was just requested, and CommentLoadUiUpdate reads it to
        // choose the matching filter icon.
        WeShopCommentListView.setSelfOnly(this.view, false);
      }
      else
      {
        WeShopCommentListView.getActionItem(this.view).actionParam = WeShopCommentListView.getBaseUrl(this.view) + "&self=1";
        page = ApiClient.fetchComments(WeShopCommentListView.getActivity(this.view), WeShopCommentListView.getActionItem(this.view).actionParam, 1, 20);
        WeShopCommentListView.setSelfOnly(this.view, true);
      }
      if (page.status.success)
      {
        WeShopCommentListView.setPageCount(this.view, page.pageInfo.pageCount);
        WeShopCommentListView.setPageIndex(this.view, page.pageInfo.pageIndex);
        // allLoaded is true only on the last page. For example, pageIndex 1 with pageCount 1 sets
        // it, while pageIndex 1 of 3 clears it.
        if (WeShopCommentListView.getPageIndex(this.view) == WeShopCommentListView.getPageCount(this.view))
          WeShopCommentListView.getListView(this.view).allLoaded = true;
        else
          WeShopCommentListView.getListView(this.view).allLoaded = false;
        if (page.comments.size() > 0)
        {
          WeShopCommentListView.getUiHandler(this.view).post(new Runnable()
          {
            public void run()
            {
              // The list is cleared and refilled inside the posted runnable, so the adapter's
              // backing list changes only on the UI thread.
              WeShopCommentListView.getComments(view).clear();
              for (CommentItem comment : (ArrayList<CommentItem>) page.comments)
              {
                WeShopCommentListView.getComments(view).add(comment);
              }
              // The list is replaced, the adapter refreshed and the dialog dismissed together on
              // the UI thread.
              if (WeShopCommentListView.getCommentAdapter(view) != null)
                new CommentLoadUiUpdate(CommentLoadTask.this).run();
            }
          });
        }
        else
        {
          // Resets the url and the flag to the unfiltered list and shows a short notice on the UI
          // thread.
          WeShopCommentListView.getActionItem(this.view).actionParam = WeShopCommentListView.getBaseUrl(this.view);
          WeShopCommentListView.setSelfOnly(this.view, false);
          // The dialog is dismissed before the notice appears, because both runnables go to the
          // same handler in that order.
          WeShopCommentListView.getUiHandler(this.view).post(new CommentLoadErrorUi(this));
          WeShopCommentListView.getUiHandler(this.view).post(new Runnable()
          {
            public void run()
            {
              Toast.makeText(WeShopCommentListView.getActivity(view), WeShopCommentListView.getActivity(view).getResources().getString(R.string.comment_filter_failed), Toast.LENGTH_SHORT).show();
            }
          });
        }
      }
      else
      {
        WeShopCommentListView.getUiHandler(this.view).post(new CommentLoadErrorUi(this));
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
      // Any exception, such as one thrown by the fetch, ends the same way as a failed status: the
      // error is printed and the dialog is dismissed.
      WeShopCommentListView.getUiHandler(this.view).post(new CommentLoadErrorUi(this));
    }
  }
}
