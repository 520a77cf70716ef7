package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client2034370.ImageViewDialogActivity;
import cn.ralrotra.client2034370.ImageViewerActivity;

public final class OpenViewerClickListener
  implements View.OnClickListener
{
  private ImageViewDialogActivity activity;

  public OpenViewerClickListener(ImageViewDialogActivity paramImageViewDialogActivity)
  {
    this.activity = paramImageViewDialogActivity;
  }

  public final void onClick(View paramView)
  {
    Intent localIntent = new Intent(this.activity, ImageViewerActivity.class);
    localIntent.putExtra("SourceID", ImageViewDialogActivity.getSourceId(this.activity));
    this.activity.startActivity(localIntent);
    // Passes the same source id on and finishes this dialog, so Back does not return to it.
    this.activity.finish();
  }
}
