/*
 * A single hook that is handed a MotionEvent.
 */
package unnamed;

import android.view.MotionEvent;

public interface TouchEventListener {
	void onTouchEvent(MotionEvent event);
}
