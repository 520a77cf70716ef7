/*
 * Passes every touch to the activity's onUserTouch and returns false, so the touch is never
 * consumed and the view still gets it.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.ralrotra.client2034370.BaseActivity;

/**
 * 基础界面的触屏事件监听器
 * 
 */
public final class TabBarTouchListener implements View.OnTouchListener {
  private BaseActivity activity;
  
  public TabBarTouchListener(BaseActivity activity) {
    this.activity = activity;
  }
  
  @Override
  public final boolean onTouch(View view, MotionEvent motionEvent) {
    activity.onUserTouch();
    return false;
  }
}
