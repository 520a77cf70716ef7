/*
 * Highlights an option row while it is pressed, and moves the list's selection to that row on
 * touch down.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

/**
 * Marks the row at position as selected while it is pressed; the click goes on to its listener.
 */
final class OptionTouchListener implements View.OnTouchListener {
	private final OptionListAdapter parent;
	private final int position;

	OptionTouchListener(OptionListAdapter parent, int position) {
		this.parent = parent;
		this.position = position;
	}

	@Override
	public final boolean onTouch(View view, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			this.parent.activity.listView.setSelection(this.position);
		}
		// Any action other than down clears the highlight, so a move, up or cancel unselects the
		// row.
		view.setSelected(event.getAction() == MotionEvent.ACTION_DOWN);
		return false;
	}
}
