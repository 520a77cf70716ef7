/*
 * Plain picture view made only from layout XML, its one constructor taking an AttributeSet.
 */
package cn.ralrotra.client2034370.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/** A user's picture in a list row. */
public class RoundImageView extends ImageView {
	public RoundImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
