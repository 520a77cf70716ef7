/*
 * Rebuilds a row of square, center-cropped pictures, handing each URL to the activity's image
 * loader with its target view and default image.
 */
package cn.ralrotra.client2034370.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;

import cn.ralrotra.client2034370.BaseActivity;

/**
 * A row of small pictures, each loaded from its URL.
 */
public class LayoutImageView extends LinearLayout {
	public LayoutImageView(Context context) {
		super(context);
	}

	public LayoutImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** Shows one picture per URL in urls, a fifth of the screen wide each. */
	public void setImageResource(BaseActivity activity, ArrayList urls) {
		// Clearing first lets repeated calls replace the row instead of adding to it; an empty
		// list leaves it empty.
		removeAllViews();
		// On a 1080 px wide screen each picture is 216 px square; each element of urls must be a
		// String, or the cast below fails.
		int size = activity.screenWidth / 5;
		for (int i = 0; i < urls.size(); i++) {
			ImageView image = new ImageView(getContext());
			image.setScaleType(ImageView.ScaleType.CENTER_CROP);
			addView(image, new LinearLayout.LayoutParams(size, size));
			activity.imageLoader.loadImage(activity, (String) urls.get(i), image, activity.defaultImage, size, size, null, 0);
		}
	}
}
