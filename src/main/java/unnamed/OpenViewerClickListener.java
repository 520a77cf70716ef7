/*
 * Opens the full image viewer for the dialog's source, passed as the SourceID extra, and finishes
 * the dialog activity so that Back does not return to it.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client2034370.ImageViewDialogActivity;
import cn.ralrotra.client2034370.ImageViewerActivity;

public final class OpenViewerClickListener
  implements View.OnClickListener
{
  private ImageViewDialogActivity activity;

  public OpenViewerClickListener(ImageViewDialogActivity activity)
  {
    this.activity = activity;
  }

  public final void onClick(View v)
  {
    Intent intent = new Intent(this.activity, ImageViewerActivity.class);
    intent.putExtra("SourceID", ImageViewDialogActivity.getSourceId(this.activity));
    this.activity.startActivity(intent);
    this.activity.finish();
  }
}
