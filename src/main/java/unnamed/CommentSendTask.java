/*
 * Posts the text in the comment input for the item and shop taken from the action item's url. The
 * post counts as a reply only while the reply prefix is still in the text. The network call runs
 * inside run, and the result is handed to the UI handler as CommentSendSuccessUi or
 * CommentSendFailureUi. On any exception the error is only printed and nothing is posted.
 */
package unnamed;

import cn.ralrotra.client2034370.view.WeShopCommentListView;

public final class CommentSendTask
  implements Runnable
{
  final WeShopCommentListView view;

  public CommentSendTask(WeShopCommentListView view)
  {
    this.view = view;
  }

  @Override
  public final void run()
  {
    try
    {
      // The url needs at least three "&"-separated parts, with "name=value" in the second and
      // third. For example, "a&b=5&c=9" gives itemId 5 and shopId 9. A shorter url or a value that
      // is not a number throws, and the catch handles it.
      String[] parts = WeShopCommentListView.getActionItem(this.view).actionParam.split("&");
      long itemId = Long.parseLong(parts[1].split("=")[1]);
      long shopId = Long.parseLong(parts[2].split("=")[1]);
      // Forget the reply target once its prefix is no longer in the input
      if ((WeShopCommentListView.getReplyPrefix(this.view) == null) || (WeShopCommentListView.getCommentInput(this.view).getText().toString().indexOf(WeShopCommentListView.getReplyPrefix(this.view)) == -1))
      {
        // Zero ids send the text as a plain comment rather than a reply.
        WeShopCommentListView.setReplyId(this.view, 0L);
        WeShopCommentListView.setReplyUserId(this.view, 0L);
      }
      EvaluationResponse response = ApiClient.postComment(WeShopCommentListView.getActivity(this.view), itemId, WeShopCommentListView.getCommentInput(this.view).getText().toString(), WeShopCommentListView.getReplyId(this.view), WeShopCommentListView.getReplyUserId(this.view), shopId, "", "");
      if (response.status.success)
        WeShopCommentListView.getUiHandler(this.view).post(new CommentSendSuccessUi(this, response));
      else
        WeShopCommentListView.getUiHandler(this.view).post(new CommentSendFailureUi(this, response));
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }
}
