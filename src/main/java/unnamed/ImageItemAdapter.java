/*
 * An adapter over ImageItem rows. It reuses list_item views and fills them through
 * FeedAdapter.bindRow, passing an empty summary so the subtitle is hidden.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

import cn.ralrotra.client2034370.BaseActivity;
import cn.ralrotra.client2034370.R;
import cn.ralrotra.client2034370.view.CListFullView;

/**
 * Image rows of a content list: the picture and its title.
 */
public final class ImageItemAdapter extends BaseAdapter {
	private CListFullView listView;
	private BaseActivity activity;
	private int displayStyle;
	ArrayList items;

	public ImageItemAdapter(CListFullView listView, BaseActivity activity, int displayStyle, ArrayList items) {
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
		ImageItem item = (ImageItem) this.items.get(position);
		// A recycled row is reused as is, since bindRow sets every field it shows and hides the
		// rest.
		View row = convertView != null ? convertView : LayoutInflater.from(this.activity).inflate(R.layout.list_item, null);
		// The image shows whenever imageUrl is not empty; bindRow hides it for an empty one.
		FeedAdapter.bindRow(this.activity, row, item.title, "", item.imageUrl);
		return row;
	}
}
