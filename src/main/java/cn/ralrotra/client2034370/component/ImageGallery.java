/*
 * Steps the gallery one item forward or back, animated, from any thread: each step is posted to
 * the view's queue and skipped once the owning activity is destroyed.
 */
package cn.ralrotra.client2034370.component;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.Gallery;

/**
 * The item page's picture strip: a gallery that can be stepped from any thread, until its page is
 * closed.
 */
public class ImageGallery extends Gallery {
	public ImageGallery(Context context) {
		super(context);
	}

	public ImageGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	private boolean closed() {
		return getContext() instanceof Activity && ((Activity) getContext()).isDestroyed();
	}

	public void scrollToNext() {
		if (closed()) {
			return;
		}
		post(new Runnable() {
			public void run() {
				// Bounds are checked when the post runs, so at the last of 3 items (position 2) a
				// step forward does nothing.
				if (getSelectedItemPosition() < getCount() - 1) {
					setSelection(getSelectedItemPosition() + 1, true);
				}
			}
		});
	}

	public void scrollToPrevious() {
		if (closed()) {
			return;
		}
		post(new Runnable() {
			public void run() {
				if (getSelectedItemPosition() > 0) {
					setSelection(getSelectedItemPosition() - 1, true);
				}
			}
		});
	}
}
