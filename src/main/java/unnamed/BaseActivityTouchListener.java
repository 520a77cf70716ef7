/*
 * Forwards each touch event to the activity's onScreenTouch without passing on the event itself.
 */
package unnamed;

import android.view.MotionEvent;

import cn.ralrotra.client2034370.BaseActivity;

public final class BaseActivityTouchListener implements TouchEventListener {
	private BaseActivity activity;

	public BaseActivityTouchListener(BaseActivity ac) {
		this.activity = ac;
	}

	@Override
	public void onTouchEvent(MotionEvent event) {
		activity.onScreenTouch();
	}
}
