/*
 * Drags a button vertically with the right panel following, sharing the touch Y, dragging and
 * draggable flags on HtmlModeActivity with DragTouchListener. A release while the dragging flag is
 * clear acts as a tap; with the flag set, a release only clears it. The exit prompt's button
 * listeners receive this listener.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;

import cn.ralrotra.client2034370.HtmlModeActivity;

final class HtmlTouchListener
  implements View.OnTouchListener
{
  /**
   * Not private, so ExitDialogListener can reach the activity through it.
   */
  final HtmlModeInitTask owner;

  HtmlTouchListener(HtmlModeInitTask owner)
  {
    this.owner = owner;
  }

  public final boolean onTouch(View v, MotionEvent event)
  {
    boolean consumed = false;
    switch (event.getAction())
    {
    case MotionEvent.ACTION_DOWN:
      HtmlModeActivity.setTouchY(this.owner.host.activity, (int)event.getRawY());
      HtmlModeActivity.setDragging(this.owner.host.activity, true);
      HtmlModeActivity.setDraggable(this.owner.host.activity, false);
      break;
    case MotionEvent.ACTION_UP:
      if (!HtmlModeActivity.isDragging(this.owner.host.activity))
      {
        // A tap goes back in the page history, or asks to exit when there is none
        if (this.owner.host.activity.webView.canGoBack())
        {
          this.owner.host.activity.webView.goBack();
          // Only the go-back path consumes the event; every other path returns false, so the
          // view's own handling still runs.
          consumed = true;
        }
        else
        {
          new AlertDialog.Builder(this.owner.host.activity).setIcon(R.drawable.dialog_icon).setTitle(R.string.prompt).setMessage(R.string.exit_confirm).setPositiveButton(R.string.global_ok, new ExitDialogListener(this)).setNegativeButton(R.string.cancel, new ExitCancelListener(this)).show();
        }
      }
      else
      {
        HtmlModeActivity.setDragging(this.owner.host.activity, false);
      }
      break;
    case MotionEvent.ACTION_MOVE:
      {
        // Move the button vertically within the screen, taking the right panel along
        int dy = (int)event.getRawY() - HtmlModeActivity.getTouchY(this.owner.host.activity);
        int left = v.getLeft();
        int panelLeft = HtmlModeActivity.getRightPanel(this.owner.host.activity).getLeft();
        int top = dy + v.getTop();
        int right = v.getRight();
        int panelRight = HtmlModeActivity.getRightPanel(this.owner.host.activity).getRight();
        int bottom = dy + v.getBottom();
        // Same 5-pixel threshold as DragTouchListener: a move applies only when draggable is set,
        // e.g. dy 3 is ignored and dy 12 moves both views.
        if ((HtmlModeActivity.isDraggable(this.owner.host.activity)) && ((Math.abs(top - v.getTop()) > 5) || (Math.abs(bottom - v.getBottom()) > 5)))
        {
          // Clamping: a negative top snaps to 0 with bottom equal to the view height; with screen
          // height 1000 and view height 80, bottom 1040 becomes 1000 and top 920.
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
          HtmlModeActivity.getRightPanel(this.owner.host.activity).layout(panelLeft, top, panelRight, bottom);
          HtmlModeActivity.setTouchY(this.owner.host.activity, (int)event.getRawY());
          HtmlModeActivity.setDraggable(this.owner.host.activity, true);
        }
      }
      break;
    default:
      break;
    }
    return consumed;
  }
}
