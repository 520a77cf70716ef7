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

	public LayoutRelative(Context context) {
		super(context);
	}

	public LayoutRelative(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOndispatchTouchEvent(TouchEventListener listener) {
		this.touchListener = listener;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		if (this.touchListener != null) {
			this.touchListener.onTouchEvent(event);
		}
		return super.dispatchTouchEvent(event);
	}
}
