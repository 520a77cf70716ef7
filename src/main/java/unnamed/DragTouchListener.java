/*
 * Drags a view vertically and keeps the left panel aligned with it. It uses the touch Y, dragging
 * and draggable flags stored on HtmlModeActivity, which it shares with HtmlTouchListener. A press
 * records the raw Y, sets dragging and clears draggable. A move shifts the view only while
 * draggable is set. A release can restore the toolbar and always clears dragging.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.ralrotra.client2034370.HtmlModeActivity;

final class DragTouchListener
  implements View.OnTouchListener
{
  private HtmlModeInitTask owner;

  DragTouchListener(HtmlModeInitTask owner)
  {
    this.owner = owner;
  }

  public final boolean onTouch(View v, MotionEvent event)
  {
    switch (event.getAction())
    {
    case MotionEvent.ACTION_DOWN:
      // Raw Y is measured against the screen, so the offset stays correct while the view itself
      // moves under the finger.
      HtmlModeActivity.setTouchY(this.owner.host.activity, (int)event.getRawY());
      HtmlModeActivity.setDraggable(this.owner.host.activity, false);
      HtmlModeActivity.setDragging(this.owner.host.activity, true);
      break;
    case MotionEvent.ACTION_UP:
      // A tap brings the main panel back and hides the side panels
      if ((!HtmlModeActivity.isDragging(this.owner.host.activity)) && (HtmlModeActivity.getToolbar(this.owner.host.activity).getVisibility() != View.VISIBLE))
      {
        HtmlModeActivity.getToolbar(this.owner.host.activity).setVisibility(View.VISIBLE);
        HtmlModeActivity.getLeftPanel(this.owner.host.activity).setVisibility(View.GONE);
        HtmlModeActivity.getRightPanel(this.owner.host.activity).setVisibility(View.GONE);
      }
      HtmlModeActivity.setDragging(this.owner.host.activity, false);
      break;
    case MotionEvent.ACTION_MOVE:
      {
        // Move the view vertically within the screen, taking the left panel along
        int dy = (int)event.getRawY() - HtmlModeActivity.getTouchY(this.owner.host.activity);
        int panelLeft = HtmlModeActivity.getLeftPanel(this.owner.host.activity).getLeft();
        int left = v.getLeft();
        int top = dy + v.getTop();
        int panelRight = HtmlModeActivity.getLeftPanel(this.owner.host.activity).getRight();
        int right = v.getRight();
        int bottom = dy + v.getBottom();
        // Layout changes only when draggable is set and the shift exceeds 5 pixels, so small
        // jitters do nothing; both edges move by the same dy, so the two checks agree.
        if ((HtmlModeActivity.isDraggable(this.owner.host.activity)) && ((Math.abs(top - v.getTop()) > 5) || (Math.abs(bottom - v.getBottom()) > 5)))
        {
          // Example: view height 80, and dy pushes top to -20; it snaps to top 0, bottom 80. With
          // screen height 1000 and bottom 1030, bottom becomes 1000 and top 920.
          if (top < 0)
          {
            bottom = v.getHeight();
            top = 0;
          }
          if (bottom > HtmlModeActivity.getScreenHeight(this.owner.host.activity))
          {
            bottom = HtmlModeActivity.getScreenHeight(this.owner.host.activity);
            top = bottom - v.getHeight();
          }
          v.layout(left, top, right, bottom);
          HtmlModeActivity.getLeftPanel(this.owner.host.activity).layout(panelLeft, top, panelRight, bottom);
          // Storing the new Y makes the next move measure from here rather than from the first
          // press.
          HtmlModeActivity.setTouchY(this.owner.host.activity, (int)event.getRawY());
          HtmlModeActivity.setDraggable(this.owner.host.activity, true);
        }
      }
      break;
    default:
      break;
    }
    return false;
  }
}
