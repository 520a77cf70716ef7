/*
 * Fades the hint view from opaque to transparent over one second and marks it GONE at once. While
 * this task is still pending on the activity's handler, IconClickListener can cancel it with
 * removeCallbacks.
 */
package unnamed;

import android.view.View;
import android.view.animation.AlphaAnimation;

import cn.ralrotra.client2034370.HtmlModeActivity;

public final class FadeOutTask
  implements Runnable
{
  private HtmlModeActivity activity;

  public FadeOutTask(HtmlModeActivity activity)
  {
    this.activity = activity;
  }

  public final void run()
  {
    AlphaAnimation fadeOut = new AlphaAnimation(1.0F, 0.0F);
    fadeOut.setDuration(1000L);
    HtmlModeActivity.getHintView(this.activity).startAnimation(fadeOut);
    HtmlModeActivity.getHintView(this.activity).setVisibility(View.GONE);
  }
}
