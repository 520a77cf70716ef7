/*
 * Seeks the activity's player when the user drags the progress bar.
 */
package unnamed;

import android.widget.SeekBar;

import cn.ralrotra.client2034370.MediaPlayerActivity;

/**
 * 进度滑动监听器
 * 
 */
public final class MediaSeekBarListener implements SeekBar.OnSeekBarChangeListener {
  private MediaPlayerActivity activity;
  
  public MediaSeekBarListener(MediaPlayerActivity activity) {
    this.activity = activity;
  }
  
  @Override
  public final void onStopTrackingTouch(SeekBar seekBar) {
    // Do Nothing
  }
  
  @Override
  public final void onStartTrackingTouch(SeekBar seekBar) {
    // Do Nothing
  }
  
  @Override
  public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    // Changes made by code are skipped, so moving the bar during playback does not trigger a seek.
    if (!fromUser)
      return;
    // Maps progress to the same fraction of the duration: progress 25 out of a max of 100, with a
    // duration of 8000, seeks to 2000.
    MediaPlayerActivity.getPlayer(activity).seekTo(((int) (progress * 1.0 / seekBar.getMax() * MediaPlayerActivity.getPlayer(activity).getDuration())));
    seekBar.setProgress(progress);
  }
}
