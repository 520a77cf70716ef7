package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.ralrotra.client2034370.HtmlModeActivity;

/**
 * Touch handler that drags a view vertically together with the left panel; a tap restores the main
 * panel.
 */
final class DragTouchListener
  implements View.OnTouchListener
{
  private HtmlModeInitTask owner;

  DragTouchListener(HtmlModeInitTask paramHtmlModeInitTask)
  {
    this.owner = paramHtmlModeInitTask;
  }

  public final boolean onTouch(View paramView, MotionEvent paramMotionEvent)
  {
    switch (paramMotionEvent.getAction())
    {
    // ACTION_DOWN: records the raw Y used as the drag origin.
    case 0:
      HtmlModeActivity.setTouchY(this.owner.host.activity, (int)paramMotionEvent.getRawY());
      HtmlModeActivity.setDraggable(this.owner.host.activity, false);
      HtmlModeActivity.setDragging(this.owner.host.activity, true);
      break;
    case 1:
      // A tap brings the main panel back and hides the side panels
      if ((!HtmlModeActivity.isDragging(this.owner.host.activity)) && (HtmlModeActivity.getToolbar(this.owner.host.activity).getVisibility() != 0))
      {
        HtmlModeActivity.getToolbar(this.owner.host.activity).setVisibility(0);
        HtmlModeActivity.getLeftPanel(this.owner.host.activity).setVisibility(8);
        HtmlModeActivity.getRightPanel(this.owner.host.activity).setVisibility(8);
      }
      // Cleared on every release, tap or drag, so the next gesture starts fresh.
      HtmlModeActivity.setDragging(this.owner.host.activity, false);
      break;
    case 2:
      {
        // Move the view vertically within the screen, taking the left panel along
        int i = (int)paramMotionEvent.getRawY() - HtmlModeActivity.getTouchY(this.owner.host.activity);
        int j = HtmlModeActivity.getLeftPanel(this.owner.host.activity).getLeft();
        int k = paramView.getLeft();
        int m = i + paramView.getTop();
        int n = HtmlModeActivity.getLeftPanel(this.owner.host.activity).getRight();
        int i1 = paramView.getRight();
        int i2 = i + paramView.getBottom();
        // Moves of 5 px or less are skipped. Touch Y is left unchanged, so small moves add up
        // until they pass the threshold.
        if ((HtmlModeActivity.isDraggable(this.owner.host.activity)) && ((Math.abs(m - paramView.getTop()) > 5) || (Math.abs(i2 - paramView.getBottom()) > 5)))
        {
          if (m < 0)
          {
            i2 = 0 + paramView.getHeight();
            m = 0;
          }
          // Pins the bottom at max Y and keeps the height: height 120, max Y 900 and bottom 950
          // give top 780, bottom 900.
          if (i2 > HtmlModeActivity.getScreenHeight(this.owner.host.activity))
          {
            i2 = HtmlModeActivity.getScreenHeight(this.owner.host.activity);
            m = i2 - paramView.getHeight();
          }
          paramView.layout(k, m, i1, i2);
          HtmlModeActivity.getLeftPanel(this.owner.host.activity).layout(j, m, n, i2);
          HtmlModeActivity.setTouchY(this.owner.host.activity, (int)paramMotionEvent.getRawY());
          HtmlModeActivity.setDraggable(this.owner.host.activity, true);
        }
      }
      break;
    default:
      break;
    }
    // Always false, so the view still receives the touch.
    return false;
  }
}
