/*
 * Adapts a list of ListItem objects to rows of a list view, reusing recycled rows through a
 * ListViewHolder stored as the row's tag. Each row shows an optional image, an HTML-formatted
 * title and an optional price, while subtitle, tag, arrow and footer are hidden on every bind.
 * ListDataUpdater creates the adapter on first load and later swaps its items list and notifies
 * it.
 */
package unnamed;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrotra.client2034370.BaseActivity;
import cn.ralrotra.client2034370.R;
import cn.ralrotra.client2034370.view.MListView;

import java.util.List;

public final class ListAdapter extends BaseListAdapter {
	final MListView listView;
	private BaseActivity activity;
	private LayoutInflater inflater;
	/**
	 * ListDataUpdater assigns this field directly before calling notifyDataSetChanged, so getCount
	 * and getItem always read the latest list.
	 */
	List items;

	public ListAdapter(MListView listView, BaseActivity activity, ListConfig listconfig, List items) {
		super(activity, listconfig, items);
		this.listView = listView;
		this.activity = activity;
		inflater = LayoutInflater.from(activity);
		this.items = items;
	}

	public final int getCount() {
		return items.size();
	}

	public final Object getItem(int position) {
		return items.get(position);
	}

	public final long getItemId(int position) {
		// Row ids are just positions, so an id is not stable across data changes.
		return position;
	}

	@Override
	protected final View createItemView(int position, View convertView, ViewGroup parent) {
		ListItem item = (ListItem) items.get(position);
		ListViewHolder holder;
		// A null convertView means no recycled row: inflate one and cache its subviews; otherwise
		// reuse the holder kept in the tag.
		if (convertView == null) {
			holder = new ListViewHolder(listView);
			convertView = inflater.inflate(R.layout.list_item, null);
			holder.image = (ImageView) convertView.findViewById(R.id.image);
			holder.titleView = (TextView) convertView.findViewById(R.id.title);
			holder.subtitleView = (TextView) convertView.findViewById(R.id.subtitle);
			holder.priceView = (TextView) convertView.findViewById(R.id.price);
			holder.tagView = (TextView) convertView.findViewById(R.id.tag);
			holder.arrowView = (ImageView) convertView.findViewById(R.id.arrow);
			holder.footerView = (TextView) convertView.findViewById(R.id.footer);

			convertView.setTag(holder);
		} else {
			holder = (ListViewHolder) convertView.getTag();
		}

		// Only the first image URL is used and an empty string hides the image; imageUrls must
		// hold at least one entry or get(0) throws.
		if (!((String) item.imageUrls.get(0)).equals("")) {
			holder.image.setVisibility(View.VISIBLE);
			// 95 dp converted to pixels sets both the requested image size on the server URL and
			// the loader's target width and height.
			int i = DisplayUtil.dipToPx(activity, 95f);

			activity.imageLoader.loadImage(activity, ApiClient.buildImageUrl(activity, (String) item.imageUrls.get(0), i, i), holder.image, activity.defaultImage, i, i,
					null, 0);
		} else {
			holder.image.setVisibility(View.GONE);
		}

		if (!item.title.equals("")) {
			holder.titleView.setVisibility(View.VISIBLE);
			holder.titleView.setText(Html.fromHtml(item.title));
		} else {
			holder.titleView.setVisibility(View.GONE);
		}

		// A null price hides the price view; otherwise the price's own format() supplies the text.
		if (item.price != null) {
			holder.priceView.setVisibility(View.VISIBLE);
			holder.priceView.setText(item.price.format());
		} else {
			holder.priceView.setVisibility(View.GONE);
		}
		// Hidden on every bind whatever the item holds, so a recycled row never shows these
		// fields.
		holder.subtitleView.setVisibility(View.GONE);
		holder.tagView.setVisibility(View.GONE);
		holder.arrowView.setVisibility(View.GONE);
		holder.footerView.setVisibility(View.GONE);

		// A new listener per bind makes a recycled row launch the item it now shows, not the one
		// it showed before.
		convertView.setOnClickListener(new ListItemClickListener(this, item));
		return convertView;
	}
}
