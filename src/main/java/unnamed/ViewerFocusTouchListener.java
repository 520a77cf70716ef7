/*
 * Restarts the controls' hide timer on every touch event and moves focus to the touched view on a
 * press or release. It returns false, so the view still handles the touch.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.ralrotra.client2034370.ImageViewerActivity;

public final class ViewerFocusTouchListener
  implements View.OnTouchListener
{
  private ImageViewerActivity activity;

  public ViewerFocusTouchListener(ImageViewerActivity activity)
  {
    this.activity = activity;
  }

  public final boolean onTouch(View v, MotionEvent event)
  {
    this.activity.controls.resetHideTimer();
    switch (event.getAction())
    {
    case MotionEvent.ACTION_DOWN:
    case MotionEvent.ACTION_UP:
      if (!v.hasFocus())
        v.requestFocus();
      break;
    default:
      break;
    }
    return false;
  }
}
