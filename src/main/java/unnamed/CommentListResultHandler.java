/*
 * Passes the result to the view's static refreshAfterResult only on result code 222; any other
 * code, including a cancel, leaves the list as it is.
 */
package unnamed;

import android.content.Intent;

import cn.ralrotra.client2034370.view.WeShopCommentListView;

/**
 * Refreshes the comment list when the result code is 222. The request code and returned data are
 * ignored.
 */
public final class CommentListResultHandler implements ActivityResultCallback
{
  private WeShopCommentListView view;

  public CommentListResultHandler(WeShopCommentListView view)
  {
    this.view = view;
  }

  @Override
  public final void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    if (resultCode == 222)
      WeShopCommentListView.refreshAfterResult(this.view);
  }
}
