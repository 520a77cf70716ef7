/*
 * Adapter for the home page's grid of action items. Each cell is a TitledItemLayout showing the
 * item's title and icon, with a click listener that opens that item. Cells are reused when the
 * list passes one back, and every call refills them completely.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.ArrayList;

import cn.ralrotra.client2034370.BaseActivity;

/**
 * The grid of action items on the home: each cell shows the item's icon and title and opens it.
 */
public final class ActionGridAdapter extends BaseAdapter {
	Context context;
	BaseActivity activity;
	private ArrayList items;

	public ActionGridAdapter(BaseActivity activity, ArrayList items) {
		this.context = activity;
		this.activity = activity;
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

	public final View getView(int position, View view, ViewGroup parent) {
		ActionItem item = (ActionItem) this.items.get(position);
		// A passed view is reused only when it is a TitledItemLayout; anything else gets a fresh
		// cell.
		TitledItemLayout cell = view instanceof TitledItemLayout ? (TitledItemLayout) view : new TitledItemLayout(this.activity, this.context);
		cell.titleView.setText(item.title);
		// The cell's content view must be an ImageView for this cast.
		ImageView icon = (ImageView) cell.contentView;
		// The placeholder is set first, so a reused cell never keeps the last item's icon, and an
		// empty iconUrl leaves it in place.
		icon.setImageResource(R.drawable.mod_icon_32);
		if (!item.iconUrl.equals("")) {
			// The image is requested at 128 by 128 and loaded into the same ImageView.
			this.activity.imageLoader.loadImage(this.context, item.iconUrl, icon, null, 128, 128, null, 0);
		}
		// A new listener on every call, so a reused cell opens the item it shows now.
		cell.setOnClickListener(new ActionClickListener(this, item));
		return cell;
	}
}
