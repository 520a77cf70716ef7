/*
 * Updates the time text and progress bar each time a ProgressTicker posts it; a paused or stopped
 * player leaves them as they were.
 */
package unnamed;

import cn.ralrotra.client2034370.MediaPlayerActivity;

final class ProgressUpdater
  implements Runnable
{
  private ProgressTicker owner;

  ProgressUpdater(ProgressTicker owner)
  {
    this.owner = owner;
  }

  public final void run()
  {
    if (MediaPlayerActivity.getPlayer(this.owner.owner.activity).isPlaying())
    {
      float position = MediaPlayerActivity.getPlayer(this.owner.owner.activity).getCurrentPosition();
      int duration = MediaPlayerActivity.getPlayer(this.owner.owner.activity).getDuration();
      MediaPlayerActivity.getTimeText(this.owner.owner.activity).setText(MediaPlayerActivity.formatTime((int)position) + " / " + MediaPlayerActivity.formatTime(duration));
      // Float division avoids integer truncation: position 30000 of duration 120000 with max 100
      // gives 25.
      MediaPlayerActivity.getProgressBar(this.owner.owner.activity).setProgress((int)(position / duration * MediaPlayerActivity.getProgressBar(this.owner.owner.activity).getMax()));
    }
  }
}
