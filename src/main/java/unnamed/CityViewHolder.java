/*
 * The constructor sets nothing, so nameText stays null until whoever uses the holder assigns it.
 */
package unnamed;

import android.widget.TextView;

/**
 * The views of one city picker row.
 */
final class CityViewHolder {
	TextView nameText;

	CityViewHolder(CityListAdapter adapter, byte unused) {
	}
}
