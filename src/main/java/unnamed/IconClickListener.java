/*
 * Handles a tap on the loaded icon. When the task has actions, it launches the first one, cancels
 * the pending fade and hides the hint at once; an empty list ignores the tap.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client2034370.HtmlModeActivity;

final class IconClickListener
  implements View.OnClickListener
{
  private IconLoadTask task;

  IconClickListener(IconLoadTask task)
  {
    this.task = task;
  }

  public final void onClick(View v)
  {
    if (this.task.actions.size() > 0)
    {
      ActionLauncher.launch(this.task.activity, (ActionItem)this.task.actions.get(0), null);
      this.task.activity.handler.removeCallbacks(HtmlModeActivity.getFadeOutTask(this.task.activity));
      HtmlModeActivity.getHintView(this.task.activity).setVisibility(View.GONE);
    }
  }
}
