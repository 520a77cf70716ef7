/*
 * Touch listener for the HTML-mode view. In full-screen mode, a touch while the toolbar shows
 * hides the toolbar and reveals both side panels, and a press or release moves focus to the
 * touched view.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.ralrotra.client2034370.HtmlModeActivity;

final class ControlsTouchListener
  implements View.OnTouchListener
{
  private HtmlModeInitTask owner;

  ControlsTouchListener(HtmlModeInitTask owner)
  {
    this.owner = owner;
  }

  public final boolean onTouch(View v, MotionEvent event)
  {
    if ((this.owner.host.activity.webModeInfo.fullScreen) && (HtmlModeActivity.getToolbar(this.owner.host.activity).getVisibility() == View.VISIBLE))
    {
      HtmlModeActivity.getToolbar(this.owner.host.activity).setVisibility(View.GONE);
      HtmlModeActivity.getLeftPanel(this.owner.host.activity).setVisibility(View.VISIBLE);
      HtmlModeActivity.getRightPanel(this.owner.host.activity).setVisibility(View.VISIBLE);
    }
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
    // Returning false leaves the event unconsumed, so the view's own touch handling still runs.
    return false;
  }
}
