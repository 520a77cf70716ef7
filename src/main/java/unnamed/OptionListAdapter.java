/*
 * Binds OptionItem rows into settings_item views for OptionListActivity. Each row gets its title,
 * an icon looked up by a name built from its position, a click listener chosen by the item's
 * action type, and a touch listener that knows its position. Binding any row also sets the
 * activity's list view background.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrotra.client2034370.OptionListActivity;

import java.util.ArrayList;

public final class OptionListAdapter extends BaseAdapter {
	final OptionListActivity activity;
	/**
	 * This initial empty list is replaced by the constructor argument.
	 */
	ArrayList items = new ArrayList();
	private LayoutInflater inflater;

	public OptionListAdapter(OptionListActivity activity, Context context,
			ArrayList items) {
		this.activity = activity;
		this.items = items;
		// "layout_inflater" is the system service name under which Android supplies the
		// LayoutInflater.
		this.inflater = ((LayoutInflater)context.getSystemService("layout_inflater"));
	}

	public final int getCount() {
		return this.items.size();
	}

	public final Object getItem(int position) {
		return this.items.get(position);
	}

	/**
	 * The id is the item's action type rather than its position, so two items with the same type
	 * share an id.
	 */
	public final long getItemId(int position) {
		return ((OptionItem)this.items.get(position)).actionType;
	}

	public final View getView(final int position, View convertView, ViewGroup parent) {
		final OptionItem item = (OptionItem)this.items.get(position);
		// A null item leaves convertView as given.
		if (item != null) {
			OptionViewHolder viewHolder;
			// Unlike the coupon adapter, any non-null tag is taken to be an OptionViewHolder.
			if ((convertView == null) || (convertView.getTag() == null)) {
				viewHolder = new OptionViewHolder(this);
				convertView = this.inflater.inflate(cn.ralrotra.client2034370.R.layout.settings_item, null);
				viewHolder.title = ((TextView)convertView.findViewById(cn.ralrotra.client2034370.R.id.title));
				viewHolder.icon = ((ImageView)convertView.findViewById(cn.ralrotra.client2034370.R.id.icon));
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (OptionViewHolder)convertView.getTag();
			}
			viewHolder.title.setText(item.title);
			// when set, every row after the first takes the icon one index further on
			if (activity.shiftIcons) {
				switch (position) {
				case 0: 
					// For example, with shiftIcons set, position 0 uses icon_menu0 and position 1
					// uses icon_menu2, so icon_menu1 is skipped; positions above 5 get no icon
					// from this switch.
					viewHolder.icon.setImageResource(DisplayUtil.getDrawableId(activity, "icon_menu" + String.valueOf(position)));
					break;
				case 1: 
					viewHolder.icon.setImageResource(DisplayUtil.getDrawableId(activity, "icon_menu" + String.valueOf(position + 1)));
					break;
				case 2: 
					viewHolder.icon.setImageResource(DisplayUtil.getDrawableId(activity, "icon_menu" + String.valueOf(position + 1)));
					break;
				case 3: 
					viewHolder.icon.setImageResource(DisplayUtil.getDrawableId(activity, "icon_menu" + String.valueOf(position + 1)));
					break;
				case 4: 
					viewHolder.icon.setImageResource(DisplayUtil.getDrawableId(activity, "icon_menu" + String.valueOf(position + 1)));
					break;
				case 5: 
					viewHolder.icon.setImageResource(DisplayUtil.getDrawableId(activity, "icon_menu" + String.valueOf(position + 1)));
					break;
				}
			} else {
				// Without shifting, position n uses icon_menu followed by n, so row 3 shows
				// icon_menu3.
				viewHolder.icon.setImageResource(DisplayUtil.getDrawableId(activity, "icon_menu" + String.valueOf(position)));
			}
			// Types 1 to 7 each get their own click listener; any other type gets no listener set
			// here.
			switch (item.actionType) {
			case 1: 
				convertView.setOnClickListener(new OpenFavoritesClickListener(this));
				break;
			case 2: 
				convertView.setOnClickListener(new OpenSettingsClickListener(this));
				break;
			case 3: 
				convertView.setOnClickListener(new OpenMessagesClickListener(this));
				break;
			case 4: 
				convertView.setOnClickListener(new CheckUpdateClickListener(this));
				break;
			case 5: 
				convertView.setOnClickListener(new AccountClickListener(this));
				break;
			case 6: 
				convertView.setOnClickListener(new ShareAppClickListener(this));
				break;
			case 7: 
				convertView.setOnClickListener(new LogoutRowClickListener(this));
				break;
			}
			// The touch listener is rebuilt on each bind, so it carries the position this row
			// holds now.
			convertView.setOnTouchListener(new OptionTouchListener(this, position));
			this.activity.listView.setBackgroundResource(cn.ralrotra.client2034370.R.drawable.list_background_double);
		}
		return convertView;
	}
}
