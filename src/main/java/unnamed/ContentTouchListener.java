/*
 * Decides, from each touch on a content view, whether the enclosing sliding view may take the
 * drag. The down position is stored in the view's x1 and each move position in x2. The sliding
 * view stays touchable only while the content is scrolled fully left and the finger moves right.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.ralrotra.client2034370.view.ContentShowView;

public final class ContentTouchListener implements View.OnTouchListener {

	private ContentShowView view;
	private ActionItem item;

	public ContentTouchListener(ContentShowView view,ActionItem item) {
		this.view = view;
		this.item = item;
	}
	
	@Override
	public final boolean onTouch(View v,MotionEvent event) {
		// For any showType other than 1, a touch hides the toolbar and shows the menu and back
		// button.
		if (this.item.showType != 1) {
			this.view.toolbar.setVisibility(View.GONE);
			this.view.menu.setVisibility(View.VISIBLE);
			this.view.goback.setVisibility(View.VISIBLE);
		}
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			this.view.x1 = event.getX();
			if (!v.hasFocus()) {
				v.requestFocus();
			}
			break;
		case MotionEvent.ACTION_MOVE:
			this.view.x2 = event.getX();
			// Example: x1=100 and x2=140 at scrollX 0 gives -40, so the sliding view stays
			// touchable. x2=60 gives 40, and x2=100 gives 0; both lock it.
			if (v.getScrollX() != 0 || this.view.x1 - this.view.x2 >= 0) {
				this.view.context.slidingView.setTouchable(false);
			} else {
				this.view.context.slidingView.setTouchable(true);
			}
			break;
		case MotionEvent.ACTION_UP:
			if (!v.hasFocus()) {
				v.requestFocus();
			}
			break;
		}

		// Returning false leaves the event to the touched view's own handling, such as scrolling.
		return false;
	}
}
