/*
 * Stores where a touch goes down through AlbumActivity's static setters. When the touch lifts, it
 * reads that point back and finishes the activity if the swipe went far enough right and mostly
 * sideways.
 */
package unnamed;

import android.view.MotionEvent;

import cn.ralrotra.client2034370.AlbumActivity;

/**
 * The album's swipe back: a swipe to the right from the first picture closes the album. The
 * container passes touches on only while the first picture is shown.
 */
public final class AlbumTouchListener implements TouchEventListener {
	private final AlbumActivity activity;

	public AlbumTouchListener(AlbumActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			AlbumActivity.setTouchX(this.activity, event.getX());
			AlbumActivity.setTouchY(this.activity, event.getY());
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			float dx = event.getX() - AlbumActivity.getTouchX(this.activity);
			float dy = Math.abs(event.getY() - AlbumActivity.getTouchY(this.activity));
			// With screenWidth 1080 the threshold is 270 pixels. A swipe with dx 300 and dy 100
			// closes the album, while dx 300 with dy 320 does not. A leftward swipe has a negative
			// dx and never closes it.
			if (dx > this.activity.screenWidth / 4 && dx > dy) {
				this.activity.finish();
			}
		}
	}
}
