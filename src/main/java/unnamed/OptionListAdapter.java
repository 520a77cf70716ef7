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
	ArrayList items = new ArrayList();
	private LayoutInflater inflater;

	public OptionListAdapter(OptionListActivity activity, Context paramContext,
			ArrayList paramArrayList) {
		this.activity = activity;
		this.items = paramArrayList;
		this.inflater = ((LayoutInflater)paramContext.getSystemService("layout_inflater"));
	}

	public final int getCount() {
		return this.items.size();
	}

	public final Object getItem(int paramInt) {
		return this.items.get(paramInt);
	}

	/**
	 * The row id is the item's actionType rather than its position, so two items with the same
	 * type share an id.
	 */
	public final long getItemId(int paramInt) {
		return ((OptionItem)this.items.get(paramInt)).actionType;
	}

	public final View getView(final int paramInt, View paramView, ViewGroup paramViewGroup) {
		final OptionItem localOptionItem = (OptionItem)this.items.get(paramInt);
		// A null item leaves paramView as given.
		if (localOptionItem != null) {
			OptionViewHolder viewHolder;
			// All rows share one layout, so any tagged view can be reused.
			if ((paramView == null) || (paramView.getTag() == null)) {
				viewHolder = new OptionViewHolder(this);
				paramView = this.inflater.inflate(cn.ralrotra.client2034370.R.layout.settings_item, null);
				viewHolder.title = ((TextView)paramView.findViewById(cn.ralrotra.client2034370.R.id.title));
				viewHolder.icon = ((ImageView)paramView.findViewById(cn.ralrotra.client2034370.R.id.icon));
				paramView.setTag(viewHolder);
			} else {
				viewHolder = (OptionViewHolder)paramView.getTag();
			}
			viewHolder.title.setText(localOptionItem.title);
			// when set, every row after the first takes the icon one index further on
			if (activity.shiftIcons) {
				switch (paramInt) {
				case 0: 
					// With shifting, position 0 uses icon_menu0 and position 2 uses icon_menu3.
					// Positions above 5 get no icon set here.
					viewHolder.icon.setImageResource(DisplayUtil.getDrawableId(activity, "icon_menu" + String.valueOf(paramInt)));
					break;
				case 1: 
					viewHolder.icon.setImageResource(DisplayUtil.getDrawableId(activity, "icon_menu" + String.valueOf(paramInt + 1)));
					break;
				case 2: 
					viewHolder.icon.setImageResource(DisplayUtil.getDrawableId(activity, "icon_menu" + String.valueOf(paramInt + 1)));
					break;
				case 3: 
					viewHolder.icon.setImageResource(DisplayUtil.getDrawableId(activity, "icon_menu" + String.valueOf(paramInt + 1)));
					break;
				case 4: 
					viewHolder.icon.setImageResource(DisplayUtil.getDrawableId(activity, "icon_menu" + String.valueOf(paramInt + 1)));
					break;
				case 5: 
					viewHolder.icon.setImageResource(DisplayUtil.getDrawableId(activity, "icon_menu" + String.valueOf(paramInt + 1)));
					break;
				}
			} else {
				// Without shifting, position n uses icon_menun, e.g. position 2 uses icon_menu2.
				viewHolder.icon.setImageResource(DisplayUtil.getDrawableId(activity, "icon_menu" + String.valueOf(paramInt)));
			}
			// Action types outside 1 to 7 set no click listener.
			switch (localOptionItem.actionType) {
			case 1: 
				paramView.setOnClickListener(new OpenFavoritesClickListener(this));
				break;
			case 2: 
				paramView.setOnClickListener(new OpenSettingsClickListener(this));
				break;
			case 3: 
				paramView.setOnClickListener(new OpenMessagesClickListener(this));
				break;
			case 4: 
				paramView.setOnClickListener(new CheckUpdateClickListener(this));
				break;
			case 5: 
				paramView.setOnClickListener(new AccountClickListener(this));
				break;
			case 6: 
				paramView.setOnClickListener(new ShareAppClickListener(this));
				break;
			case 7: 
				paramView.setOnClickListener(new LogoutRowClickListener(this));
				break;
			}
			// The touch listener receives the row's position.
			paramView.setOnTouchListener(new OptionTouchListener(this, paramInt));
			// The list background is set again on every bind.
			this.activity.listView.setBackgroundResource(cn.ralrotra.client2034370.R.drawable.list_background_double);
		}
		return paramView;
	}
}
