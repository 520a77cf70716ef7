package cn.ralrotra.client2034370.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** The pictures of a list row, side by side. */
public class LayoutImageView extends LinearLayout {
	public LayoutImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
