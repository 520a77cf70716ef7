/*
 * Starts a fresh ReloadTask for the viewer's current source id on each tap; an AsyncTask instance
 * can run only once, so each click makes a new one.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client2034370.ImageViewerActivity;

final class ReloadClickListener
  implements View.OnClickListener
{
  private ItemAdapter adapter;

  ReloadClickListener(ItemAdapter adapter)
  {
    this.adapter = adapter;
  }

  public final void onClick(View v)
  {
    new ReloadTask(this.adapter.activity, ImageViewerActivity.getSourceId(this.adapter.activity)).execute();
  }
}
