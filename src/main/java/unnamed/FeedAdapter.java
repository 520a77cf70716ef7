/*
 * Binds FeedItem rows into recycled list_item views through the static bindRow, which
 * ImageItemAdapter also uses. Each getView call replaces the row's click listener, so a recycled
 * row never opens the previous item's action.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import cn.ralrotra.client2034370.BaseActivity;
import cn.ralrotra.client2034370.R;
import cn.ralrotra.client2034370.view.CListFullView;

/**
 * Feed rows of a content list: image, title and summary; display style 1 leaves the image out. A
 * row opens the feed's first action.
 */
public final class FeedAdapter extends BaseAdapter {
	private CListFullView listView;
	private BaseActivity activity;
	private int displayStyle;
	ArrayList items;

	public FeedAdapter(CListFullView listView, BaseActivity activity, int displayStyle, ArrayList items) {
		this.listView = listView;
		this.activity = activity;
		this.displayStyle = displayStyle;
		this.items = items;
	}

	public final int getCount() {
		return this.items.size();
	}

	public final Object getItem(int position) {
		return this.items.get(position);
	}

	public final long getItemId(int position) {
		return position;
	}

	public final View getView(int position, View convertView, ViewGroup parent) {
		final FeedItem item = (FeedItem) this.items.get(position);
		// A recycled convertView is reused as is, because bindRow resets every field it touches,
		// including hiding the price, tag, arrow and footer views.
		View row = convertView != null ? convertView : LayoutInflater.from(this.activity).inflate(R.layout.list_item, null);
		// An empty image URL for style 1 makes bindRow hide the image view and skip the load.
		bindRow(this.activity, row, item.title, item.summary, this.displayStyle == 1 ? "" : item.imageUrl);
		row.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// A feed with no actions gives a row that does nothing on a tap.
				if (item.actions.size() > 0) {
					ActionLauncher.launch(activity, (ActionItem) item.actions.get(0), null);
				}
			}
		});
		return row;
	}

	/** Fills a list_item row; an empty text or image hides its view. */
	public static void bindRow(BaseActivity activity, View row, String title, String summary, String imageUrl) {
		TextView titleView = (TextView) row.findViewById(R.id.title);
		titleView.setText(title);
		TextView summaryView = (TextView) row.findViewById(R.id.subtitle);
		summaryView.setText(summary);
		// summary and imageUrl must not be null, since equals is called on them; the parsers'
		// optString gives empty strings for missing keys.
		summaryView.setVisibility(summary.equals("") ? View.GONE : View.VISIBLE);
		ImageView image = (ImageView) row.findViewById(R.id.image);
		image.setVisibility(imageUrl.equals("") ? View.GONE : View.VISIBLE);
		if (!imageUrl.equals("")) {
			// The 95 dp size is turned into pixels for this screen and used for both the server's
			// image URL and the loader's scaling.
			int size = DisplayUtil.dipToPx(activity, 95f);
			activity.imageLoader.loadImage(activity, ApiClient.buildImageUrl(activity, imageUrl, size, size), image, activity.defaultImage, size, size, null, 0);
		}
		// These views belong to other row kinds and are hidden every time, so a reused row never
		// keeps them.
		for (int id : new int[] { R.id.price, R.id.tag, R.id.arrow, R.id.footer }) {
			row.findViewById(id).setVisibility(View.GONE);
		}
	}
}
