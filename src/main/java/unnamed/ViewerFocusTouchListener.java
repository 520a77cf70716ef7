package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.ralrotra.client2034370.ImageViewerActivity;

public final class ViewerFocusTouchListener
  implements View.OnTouchListener
{
  private ImageViewerActivity activity;

  public ViewerFocusTouchListener(ImageViewerActivity paramImageViewerActivity)
  {
    this.activity = paramImageViewerActivity;
  }

  public final boolean onTouch(View paramView, MotionEvent paramMotionEvent)
  {
    this.activity.controls.resetHideTimer();
    // Down and up give the view focus if it lacks it. The hide timer restarts on every action.
    switch (paramMotionEvent.getAction())
    {
    case 0:
    case 1:
      if (!paramView.hasFocus())
        paramView.requestFocus();
      break;
    default:
      break;
    }
    return false;
  }
}
