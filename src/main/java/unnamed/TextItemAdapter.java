/*
 * Lists menu action items as rows with a label and an icon. Rows reuse a ViewHolder kept as the
 * view tag. The row at the grid's selected index is coloured red and the others black. Each label
 * gets a TextItemClickListener that selects its action and closes the menu.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrotra.client2034370.R;
import cn.ralrotra.client2034370.view.CListGridView;

import java.util.ArrayList;

public final class TextItemAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private ArrayList items;
	/**
	 * Read by TextItemClickListener to reach the grid view.
	 */
	final CListGridView view;

	public TextItemAdapter(CListGridView view, ArrayList menuItems) {
		this.view = view;
		items = menuItems;
		inflater = (LayoutInflater) CListGridView.getActivity(view).getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public final int getCount() {
		return items.size();
	}

	@Override
	public final Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View view, ViewGroup parent) {
		ViewHolder holder;
		ActionItem item = (ActionItem) items.get(position);
		// A null item returns the passed view as it is, which is null when nothing is recycled.
		if (null == item) {
			return view;
		}

		// A recycled view without a tag is replaced by a fresh row, since every later step needs
		// the holder.
		if (view == null || view.getTag() == null) {
			holder = new ViewHolder(this);
			view = inflater.inflate(R.layout.menu_item, null);
			holder.text = (TextView) view.findViewById(R.id.menu_item_label);
			holder.image = (ImageView) view.findViewById(R.id.menu_item_image);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}

		// The colour is set both ways on each bind, so a recycled row does not keep the red of an
		// earlier selected position.
		if (CListGridView.getSelectedIndex(this.view) == position) {
			holder.text.setTextColor(this.view.getResources().getColor(R.color.text_red));
		} else {
			holder.text.setTextColor(this.view.getResources().getColor(R.color.text_black));
		}

		// Only icon types 10 and 11 set an icon. Any other type clears the image a recycled row
		// may still show.
		if (item.iconType == 10) {
			holder.image.setImageResource(R.drawable.navfeed);
		} else if (item.iconType == 11) {
			holder.image.setImageResource(R.drawable.navtitle);
		} else {
			holder.image.setImageDrawable(null);
		}

		holder.text.setText(item.title);
		holder.text.setOnClickListener(new TextItemClickListener(this,item));
		return view;
	}
}
