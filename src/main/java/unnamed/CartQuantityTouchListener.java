/*
 * Records the row position in the adapter's focusPosition on finger-up only. Returning false
 * leaves the touch unconsumed, so the input still receives it and takes focus normally.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

/**
 * Remembers the row whose quantity is being typed, so that its input keeps the focus when the
 * list is bound again.
 */
final class CartQuantityTouchListener implements View.OnTouchListener {
	private CartListAdapter adapter;
	private int position;

	CartQuantityTouchListener(CartListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	public final boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP) {
			this.adapter.focusPosition = this.position;
		}
		return false;
	}
}
