package unnamed;

import android.content.Intent;

import cn.ralrotra.client2034370.view.WeShopCommentListView;

/**
 * Refreshes the comment list when the result code is 222. The request code and returned data are
 * ignored.
 */
public final class ActivityResultHandler2 implements ActivityResultCallback
{
  private WeShopCommentListView view;

  public ActivityResultHandler2(WeShopCommentListView paramWeShopCommentListView)
  {
    this.view = paramWeShopCommentListView;
  }

  @Override
  public final void onActivityResult(int paramInt1, int paramInt2, Intent paramIntent)
  {
    if (paramInt2 == 222)
      WeShopCommentListView.refreshAfterResult(this.view);
  }
}
