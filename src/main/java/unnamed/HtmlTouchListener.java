package unnamed;

import android.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;

import cn.ralrotra.client2034370.HtmlModeActivity;

/**
 * Touch handler for the floating button in HTML mode. A drag moves it with the right panel, and a
 * tap navigates back.
 */
final class HtmlTouchListener
  implements View.OnTouchListener
{
  final HtmlModeInitTask owner;

  HtmlTouchListener(HtmlModeInitTask paramHtmlModeInitTask)
  {
    this.owner = paramHtmlModeInitTask;
  }

  public final boolean onTouch(View paramView, MotionEvent paramMotionEvent)
  {
    boolean bool = false;
    switch (paramMotionEvent.getAction())
    {
    // ACTION_DOWN: remembers the raw Y the drag delta is measured from, and resets the draggable
    // flag.
    case 0:
      HtmlModeActivity.setTouchY(this.owner.host.activity, (int)paramMotionEvent.getRawY());
      HtmlModeActivity.setDragging(this.owner.host.activity, true);
      HtmlModeActivity.setDraggable(this.owner.host.activity, false);
      break;
    case 1:
      // ACTION_UP: the tap branch runs only when the dragging flag is clear at release.
      if (!HtmlModeActivity.isDragging(this.owner.host.activity))
      {
        // A tap goes back in the page history, or asks to exit when there is none
        if (this.owner.host.activity.webView.canGoBack())
        {
          this.owner.host.activity.webView.goBack();
          // The event is consumed only when the page went back.
          bool = true;
        }
        else
        {
          new AlertDialog.Builder(this.owner.host.activity).setIcon(2130837672).setTitle(2131165224).setMessage(2131165375).setPositiveButton(2131165221, new ExitDialogListener(this)).setNegativeButton(2131165222, new ExitCancelListener(this)).show();
        }
      }
      else
      {
        HtmlModeActivity.setDragging(this.owner.host.activity, false);
      }
      break;
    case 2:
      {
        // Move the button vertically within the screen, taking the right panel along
        int i = (int)paramMotionEvent.getRawY() - HtmlModeActivity.getTouchY(this.owner.host.activity);
        int j = paramView.getLeft();
        int k = HtmlModeActivity.getRightPanel(this.owner.host.activity).getLeft();
        int m = i + paramView.getTop();
        int n = paramView.getRight();
        int i1 = HtmlModeActivity.getRightPanel(this.owner.host.activity).getRight();
        int i2 = i + paramView.getBottom();
        // Top and bottom shift by the same delta, so this is a jitter threshold. Moves of 5 px or
        // less are ignored and keep adding up, since touch Y is reset only after a move is
        // applied.
        if ((HtmlModeActivity.isDraggable(this.owner.host.activity)) && ((Math.abs(m - paramView.getTop()) > 5) || (Math.abs(i2 - paramView.getBottom()) > 5)))
        {
          if (m < 0)
          {
            i2 = 0 + paramView.getHeight();
            m = 0;
          }
          // The clamps keep the view's height: with height 100 and max Y 800, a bottom of 850
          // becomes top 700, bottom 800.
          if (i2 > HtmlModeActivity.getScreenHeight(this.owner.host.activity))
          {
            i2 = HtmlModeActivity.getScreenHeight(this.owner.host.activity);
            m = i2 - paramView.getHeight();
          }
          paramView.layout(j, m, n, i2);
          HtmlModeActivity.getRightPanel(this.owner.host.activity).layout(k, m, i1, i2);
          HtmlModeActivity.setTouchY(this.owner.host.activity, (int)paramMotionEvent.getRawY());
          HtmlModeActivity.setDraggable(this.owner.host.activity, true);
        }
      }
      break;
    default:
      break;
    }
    return bool;
  }
}
