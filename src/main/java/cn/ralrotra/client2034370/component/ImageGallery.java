package cn.ralrotra.client2034370.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Gallery;

/**
 * The item page's picture strip: a gallery that can be stepped from any thread.
 */
public class ImageGallery extends Gallery {
	public ImageGallery(Context context) {
		super(context);
	}

	public ImageGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void scrollToNext() {
		post(new Runnable() {
			public void run() {
				if (getSelectedItemPosition() < getCount() - 1) {
					setSelection(getSelectedItemPosition() + 1, true);
				}
			}
		});
	}

	public void scrollToPrevious() {
		post(new Runnable() {
			public void run() {
				if (getSelectedItemPosition() > 0) {
					setSelection(getSelectedItemPosition() - 1, true);
				}
			}
		});
	}
}
