/*
 * Caches the subviews of one inflated list row so recycled rows skip repeated findViewById
 * lookups.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrotra.client2034370.view.MListView;

public final class ListViewHolder {
	ImageView image;
	TextView titleView;
	TextView subtitleView;
	TextView priceView;
	TextView tagView;
	ImageView arrowView;
	TextView footerView;

	ListViewHolder(MListView mListView) {
	}
}
