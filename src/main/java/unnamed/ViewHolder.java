/*
 * Row view cache filled and read by its adapters; neither constructor stores the adapter it is
 * given.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * The views of a gallery row or a text menu row: its picture and caption.
 */
final class ViewHolder {
	ImageView image;
	TextView text;

	ViewHolder(DetailImageListAdapter adapter, byte unused) {
	}

	ViewHolder(TextItemAdapter adapter) {
	}
}
