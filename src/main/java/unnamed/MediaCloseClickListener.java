/*
 * Closes the media player screen when the close view is tapped, by finishing its
 * MediaPlayerActivity.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client2034370.MediaPlayerActivity;

/**
 * 关闭界面的点击事件监听器
 * 
 */
public final class MediaCloseClickListener implements View.OnClickListener {
  private MediaPlayerActivity activity;
  
  public MediaCloseClickListener(MediaPlayerActivity activity) {
    this.activity = activity;
  }
  
  @Override
  public final void onClick(View v) {
    activity.finish();
  }
}
