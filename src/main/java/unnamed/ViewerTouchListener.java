/*
 * Restarts the viewer controls' hide timer on every touch and returns false, leaving the event to
 * the view's own handling.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.ralrotra.client2034370.ImageViewerActivity;

public final class ViewerTouchListener
  implements View.OnTouchListener
{
  private ImageViewerActivity activity;

  public ViewerTouchListener(ImageViewerActivity activity)
  {
    this.activity = activity;
  }

  public final boolean onTouch(View v, MotionEvent event)
  {
    this.activity.controls.resetHideTimer();
    return false;
  }
}
