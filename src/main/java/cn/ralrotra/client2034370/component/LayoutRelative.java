/*
 * Passes every touch event that reaches the container to an optional listener before normal
 * dispatch; a flag switches the listener off without removing it.
 */
package cn.ralrotra.client2034370.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import unnamed.TouchEventListener;

/**
 * The page container: tells a listener of every touch that passes through it.
 */
public class LayoutRelative extends RelativeLayout {
	private TouchEventListener touchListener;
	/**
	 * Starts on, so a set listener hears touches until setTouchable(false) is called.
	 */
	private boolean touchable = true;

	public LayoutRelative(Context context) {
		super(context);
	}

	public LayoutRelative(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOndispatchTouchEvent(TouchEventListener listener) {
		this.touchListener = listener;
	}

	/** Whether touches reach the listener; a page that scrolls sideways itself turns this off. */
	public void setTouchable(boolean touchable) {
		this.touchable = touchable;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		// The listener only observes: whatever it does, the event always goes on to the children
		// through super.
		if (this.touchListener != null && this.touchable) {
			this.touchListener.onTouchEvent(event);
		}
		return super.dispatchTouchEvent(event);
	}
}
