/*
 * Keeps a menu row's icon and label with the adapter that made the row.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

final class MenuViewHolder {
	final MenuListAdapter adapter;
	ImageView icon;
	TextView label;

	MenuViewHolder(MenuListAdapter adapter) {
		this.adapter = adapter;
	}
}
