/*
 * Keeps a row's icon and label together with the adapter that created the row.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * The views of one row of the image viewer's item list.
 */
final class ItemViewHolder {
	final ItemAdapter adapter;
	ImageView icon;
	TextView label;

	ItemViewHolder(ItemAdapter adapter) {
		this.adapter = adapter;
	}
}
