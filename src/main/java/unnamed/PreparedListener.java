/*
 * Runs once the media player is prepared: hides the loading view, shows the time text, sets the
 * title to "film" and starts playback.
 */
package unnamed;

import android.media.MediaPlayer;
import android.view.View;

import cn.ralrotra.client2034370.MediaPlayerActivity;

import java.util.concurrent.TimeUnit;

public final class PreparedListener
  implements MediaPlayer.OnPreparedListener
{
  final MediaPlayerActivity activity;

  public PreparedListener(MediaPlayerActivity activity)
  {
    this.activity = activity;
  }

  public final void onPrepared(MediaPlayer player)
  {
    MediaPlayerActivity.getLoadingView(this.activity).setVisibility(View.GONE);
    MediaPlayerActivity.getTimeText(this.activity).setVisibility(View.VISIBLE);
    MediaPlayerActivity.getTitleText(this.activity).setText("film");
    player.start();
    // Each call schedules another ProgressTicker on the shared scheduler; the first tick comes one
    // second after playback starts.
    MediaPlayerActivity.getScheduler(this.activity).scheduleAtFixedRate(new ProgressTicker(this), 1000L, 1000L, TimeUnit.MILLISECONDS);
  }
}
