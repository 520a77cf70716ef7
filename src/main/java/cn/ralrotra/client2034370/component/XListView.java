package cn.ralrotra.client2034370.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * A list that loads more rows as it scrolls to its end, until the last page is in.
 */
public class XListView extends ListView {
	/** The last page is in: scrolling to the end loads no more. */
	public boolean allLoaded;

	public XListView(Context context) {
		super(context);
	}

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
