package unnamed;

import android.view.View;

import cn.ralrotra.client2034370.ImageViewerActivity;

public final class ToggleClickListener
  implements View.OnClickListener
{
  private ImageViewerActivity activity;

  public ToggleClickListener(ImageViewerActivity paramImageViewerActivity)
  {
    this.activity = paramImageViewerActivity;
  }

  public final void onClick(View paramView)
  {
    // Shows or hides the viewer controls on each click.
    this.activity.controls.toggle();
  }
}
