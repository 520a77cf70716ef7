/*
 * Adds no behaviour of its own: the five arguments go straight to SimpleAdapter, so from and to
 * must be the same length.
 */
package unnamed;

import android.content.Context;
import android.widget.SimpleAdapter;

import java.util.List;
import java.util.Map;

/**
 * Rows bound from maps: each key in from fills the view with the id at the same place in to.
 */
public final class SimpleListAdapter extends SimpleAdapter {
	public SimpleListAdapter(Context context, List<? extends Map<String, ?>> data, int resource, String[] from, int[] to) {
		super(context, data, resource, from, to);
	}
}
