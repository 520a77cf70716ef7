/*
 * Center-cropped grid picture that can be measured square.
 */
package cn.ralrotra.client2034370.component;

import android.content.Context;
import android.widget.ImageView;

/**
 * A grid cell's picture; a square one is as high as it is wide.
 */
public class MyGridImageView extends ImageView {
	private boolean square;

	public MyGridImageView(Context context, boolean square) {
		super(context);
		this.square = square;
		setScaleType(ScaleType.CENTER_CROP);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Passing the width spec as the height spec gives both sides the same constraint: an exact
		// 200 px width measures 200 px high.
		super.onMeasure(widthMeasureSpec, this.square ? widthMeasureSpec : heightMeasureSpec);
	}
}
