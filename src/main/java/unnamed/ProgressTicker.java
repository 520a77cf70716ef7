/*
 * Tick run on the scheduler's thread that posts a ProgressUpdater to the activity's handler, so
 * the views are touched on the handler's thread.
 */
package unnamed;

import cn.ralrotra.client2034370.MediaPlayerActivity;

final class ProgressTicker
  implements Runnable
{
  final PreparedListener owner;

  ProgressTicker(PreparedListener owner)
  {
    this.owner = owner;
  }

  public final void run()
  {
    MediaPlayerActivity.getHandler(this.owner.activity).post(new ProgressUpdater(this));
  }
}
