/*
 * Adapts a list of ListItem rows with two layouts. Type 1 rows use the person layout and
 * PersonalCenterPersonHolder; all others use the entry layout and PersonalCenterEntryHolder. Views
 * are recycled through the holder in each view's tag, and every bind sets a fresh click listener
 * for its row.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import cn.ralrotra.client2034370.BaseActivity;
import cn.ralrotra.client2034370.R;
import cn.ralrotra.client2034370.view.WeShopPersonalCenterView;

/**
 * The default and fans tabs' rows: people (type 1) with their name and phone, other entries with
 * their title and description; a tap opens the row's action.
 */
public final class PersonalCenterHolder extends BaseAdapter {
	public ArrayList items;
	final WeShopPersonalCenterView centerView;
	final BaseActivity activity;
	private final LayoutInflater inflater;

	public PersonalCenterHolder(WeShopPersonalCenterView view, Context context, ArrayList items) {
		this.centerView = view;
		// The context must be a BaseActivity, or this cast throws ClassCastException.
		this.activity = (BaseActivity) context;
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

	@Override
	public final int getViewTypeCount() {
		// Two view types make the list recycle person rows only into person rows, so the holder
		// cast in getView matches the layout.
		return 2;
	}

	@Override
	public final int getItemViewType(int position) {
		// Maps item type 1 to view type 0 and every other type to 1; the results must stay below
		// getViewTypeCount.
		return ((ListItem) this.items.get(position)).type == 1 ? 0 : 1;
	}

	public final View getView(int position, View view, ViewGroup parent) {
		ListItem item = (ListItem) this.items.get(position);
		if (item.type == 1) {
			PersonalCenterPersonHolder holder;
			if (view == null) {
				view = this.inflater.inflate(R.layout.personal_center_person, parent, false);
				holder = new PersonalCenterPersonHolder(this.centerView);
				holder.nameText = (TextView) view.findViewById(R.id.pc_person_name);
				holder.phoneText = (TextView) view.findViewById(R.id.pc_person_phone);
				view.setTag(holder);
			} else {
				holder = (PersonalCenterPersonHolder) view.getTag();
			}
			holder.nameText.setText(item.title);
			holder.phoneText.setText(item.desc);
			// The listener is replaced on each bind, so a recycled view opens the action of the
			// row it now shows.
			view.setOnClickListener(new PersonalCenterItemClickListener(this, item));
		} else {
			PersonalCenterEntryHolder holder;
			if (view == null) {
				view = this.inflater.inflate(R.layout.personal_center_entry, parent, false);
				holder = new PersonalCenterEntryHolder(this.centerView);
				holder.titleText = (TextView) view.findViewById(R.id.pc_entry_title);
				holder.descText = (TextView) view.findViewById(R.id.pc_entry_desc);
				view.setTag(holder);
			} else {
				holder = (PersonalCenterEntryHolder) view.getTag();
			}
			holder.titleText.setText(item.title);
			// Here desc fills the description line; in person rows it fills the phone line.
			holder.descText.setText(item.desc);
			view.setOnClickListener(new PersonalCenterItemClickListener(this, item));
		}
		return view;
	}
}
