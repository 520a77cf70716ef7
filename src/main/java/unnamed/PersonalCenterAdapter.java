/*
 * Adapts a list of HomePageItem rows to one entry layout, recycling views through a
 * PersonalCenterEntryHolder kept in each view's tag.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import cn.ralrotra.client2034370.R;
import cn.ralrotra.client2034370.view.WeShopPersonalCenterView;

/**
 * The user and follow tabs' rows: each entry's title and the words of its detail.
 */
public final class PersonalCenterAdapter extends BaseAdapter {
	public ArrayList items;
	private final LayoutInflater inflater;

	/**
	 * The list is kept by reference, so changes to it show after notifyDataSetChanged; the view
	 * argument is not stored.
	 */
	public PersonalCenterAdapter(WeShopPersonalCenterView view, Context context, ArrayList items) {
		this.items = items;
		this.inflater = LayoutInflater.from(context);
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

	public final View getView(int position, View view, ViewGroup parent) {
		HomePageItem item = (HomePageItem) this.items.get(position);
		PersonalCenterEntryHolder holder;
		if (view == null) {
			view = this.inflater.inflate(R.layout.personal_center_entry, parent, false);
			// A new view gets its holder once, and a recycled view reuses the holder from its tag;
			// this works because only one layout is ever inflated.
			holder = new PersonalCenterEntryHolder(null);
			holder.titleText = (TextView) view.findViewById(R.id.pc_entry_title);
			holder.descText = (TextView) view.findViewById(R.id.pc_entry_desc);
			view.setTag(holder);
		} else {
			holder = (PersonalCenterEntryHolder) view.getTag();
		}
		holder.titleText.setText(item.title);
		// A null content is shown as an empty string, so a recycled row never keeps the previous
		// row's text.
		holder.descText.setText(item.detail.content == null ? "" : item.detail.content);
		return view;
	}
}
