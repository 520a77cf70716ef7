/*
 * Holds an option row's title text and icon image between binds.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * The views of one option row.
 */
final class OptionViewHolder {
	TextView title;
	ImageView icon;

	OptionViewHolder(OptionListAdapter adapter) {
	}
}
