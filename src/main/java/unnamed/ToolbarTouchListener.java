/*
 * Lets the floating toolbar be dragged vertically and also act as a back button. Down records the
 * start Y and arms dragging, move shifts the toolbar and the view's menu together inside the
 * screen, and up goes back or finishes the activity only if no drag happened.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.ralrotra.client2034370.view.ContentShowView;

public final class ToolbarTouchListener implements View.OnTouchListener {
	private ContentShowView contentView;

	public ToolbarTouchListener(ContentShowView contentView) {
		this.contentView = contentView;
	}

	public final boolean onTouch(View view, MotionEvent event) {
		boolean ret = false;
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			contentView.webviewtool_y = (int) event.getRawY();
			contentView.canscroll = true;
			contentView.change = false;
			break;
		case MotionEvent.ACTION_UP:
			// change is set only by an applied move, so a drag never triggers navigation on
			// release.
			if (!contentView.change) {
				if(contentView.historyback.size() > 1) {
					contentView.back();
				} else {
					contentView.context.finish();
				}
			}
			contentView.canscroll = false;
			break;
		case MotionEvent.ACTION_MOVE:
			int y = (int) event.getRawY() - contentView.webviewtool_y;
			int l = view.getLeft();
			int r = view.getRight();
			int t = view.getTop() + y;
			int b = view.getBottom() + y;
			int ml = contentView.menu.getLeft();
			int mr = contentView.menu.getRight();
			// Moves of 5 px or less are ignored: from y=100, a finger at 104 does nothing, while
			// 106 shifts the bar by 6.
			if (contentView.canscroll && ((Math.abs(t - view.getTop()) > 5) || (Math.abs(b - view.getBottom()) > 5))) {
				// Clamping keeps the whole bar between 0 and screenHeight while preserving its
				// height.
				if (t < 0) {
					t = 0;
					b = t + view.getHeight();
				}
				if (b > contentView.screenHeight) {
					b = contentView.screenHeight;
					t = b - view.getHeight();
				}
				view.layout(l, t, r, b);
				contentView.menu.layout(ml, t, mr, b);
				// The reference Y resets after each applied move, so y is the delta since the last
				// shift.
				contentView.webviewtool_y = (int) event.getRawY();
				contentView.change = true;
			}
			break;
		}
		return ret;
	}

}
