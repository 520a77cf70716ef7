/*
 * Toggles playback, and the button shows the action the next tap performs. While playing, it
 * switches to the play icon and pauses; otherwise it switches to the pause icon and starts.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client2034370.MediaPlayerActivity;

public final class PlayPauseListener
  implements View.OnClickListener
{
  private MediaPlayerActivity activity;

  public PlayPauseListener(MediaPlayerActivity activity)
  {
    this.activity = activity;
  }

  public final void onClick(View v)
  {
    if (MediaPlayerActivity.getPlayer(this.activity).isPlaying())
    {
      MediaPlayerActivity.getPlayPauseButton(this.activity).setImageResource(R.drawable.media_play);
      MediaPlayerActivity.getPlayer(this.activity).pause();
      return;
    }
    MediaPlayerActivity.getPlayPauseButton(this.activity).setImageResource(R.drawable.media_pause);
    MediaPlayerActivity.getPlayer(this.activity).start();
  }
}
