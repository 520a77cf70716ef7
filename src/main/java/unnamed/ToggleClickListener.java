/*
 * Click listener that shows or hides the image viewer's controls through their toggle method.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client2034370.ImageViewerActivity;

public final class ToggleClickListener
  implements View.OnClickListener
{
  private ImageViewerActivity activity;

  public ToggleClickListener(ImageViewerActivity activity)
  {
    this.activity = activity;
  }

  public final void onClick(View v)
  {
    this.activity.controls.toggle();
  }
}
