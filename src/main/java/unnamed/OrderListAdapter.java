/*
 * List adapter that binds order groups to rows of the order list. Each row shows the group title,
 * the first item's image and name, the amount, the state text and an item count, plus up to two
 * action buttons taken from the group's first two actions. Button clicks go to
 * FirstActionClickListener and SecondActionClickListener, and row clicks go to
 * OrderItemClickListener, each given this adapter and the group. OrderListUpdateRunnable may
 * replace the orders field with another list and then call notifyDataSetChanged.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrotra.client2034370.BaseActivity;
import cn.ralrotra.client2034370.R;
import cn.ralrotra.client2034370.view.WeShopMyOrderView;

import java.util.ArrayList;

public final class OrderListAdapter extends BaseListAdapter {
	final WeShopMyOrderView orderView;
	BaseActivity activity;
	private LayoutInflater inflater;
	ArrayList orders = new ArrayList();

	public OrderListAdapter(WeShopMyOrderView orderView, BaseActivity c,
			ListConfig config, ArrayList items) {
		super(c, config, items);
		this.orderView = orderView;
		this.activity = c;
		this.inflater = (LayoutInflater) activity
				.getSystemService("layout_inflater");
		// The orders field holds the caller's list itself, so items added to that list later show
		// up after notifyDataSetChanged.
		this.orders = items;
	}

	@Override
	public final int getCount() {
		return orders.size();
	}

	@Override
	public final Object getItem(int position) {
		return orders.get(position);
	}

	@Override
	public final long getItemId(int position) {
		// Ids are positions, so they change whenever the list order changes.
		return position;
	}

	@Override
	public final View createItemView(int position, View convertView, ViewGroup parent) {
		OrderItemHolder holder;
		OrderGroup group = (OrderGroup) orders.get(position);
		View view = convertView;
		// A group that is null, has an id of 0 or less, or has no items binds nothing, and
		// convertView is returned as given.
		if ((group != null) && (group.id > 0) && (group.items != null)
				&& (group.items.size() > 0)) {
			// A row whose tag is null is treated as not yet set up and is inflated anew.
			if ((convertView == null) || (convertView.getTag() == null)) {
				holder = new OrderItemHolder(orderView);
				view = inflater.inflate(R.layout.item_weshop_order, null);
				holder.titleView = ((TextView) view
						.findViewById(R.id.weshop_orderitem_title));
				holder.imageView = ((ImageView) view
						.findViewById(R.id.weshop_orderitem_img));
				holder.priceView = ((TextView) view
						.findViewById(R.id.weshop_orderitem_amount));
				holder.subtitleView = ((TextView) view
						.findViewById(R.id.weshop_orderitem_subtitle));
				holder.countView = ((TextView) view
						.findViewById(R.id.remind_count));
				holder.countLabelView = ((TextView) view
						.findViewById(R.id.weshop_orderitem_amount_tip));
				holder.firstActionView = ((TextView) view
						.findViewById(R.id.weshop_orderitem_action));
				holder.secondActionView = ((TextView) view
						.findViewById(R.id.weshop_orderitem_action2));
				view.setTag(holder);
			} else {
				view = convertView;
				holder = (OrderItemHolder) convertView.getTag();
			}
			holder.titleView.setText(group.title);
			activity.imageLoader.displayImage(activity, ApiClient.getImageUrl(activity,
					((OrderItem) group.items.get(0)).imageUrl, 0, 0), holder.imageView, 0,
					0, null, 0);
			holder.priceView.setText(group.amount);
			holder.subtitleView.setText(((OrderItem) group.items.get(0)).name);
			holder.countView.setText(group.state.getText());
			// The item-count label comes from a string resource whose "#" is replaced by the
			// number of items; e.g. with 3 items, "3" takes that spot.
			holder.countLabelView.setText(activity.getString(
					R.string.weshop_mygoods_amount).replace("#",
					String.valueOf(group.items.size())));
			if ((group.actions != null) && (group.actions.size() > 0)) {
				holder.firstActionView.setVisibility(View.VISIBLE);
				holder.firstActionView
						.setText(((ActionItem) group.actions.get(0)).title);
				// Listeners are set on every bind because a recycled row still carries the
				// previous group's listener.
				holder.firstActionView
						.setOnClickListener(new FirstActionClickListener(this,
								group));
			} else {
				holder.firstActionView.setVisibility(View.GONE);
			}
			if ((group.actions != null) && (group.actions.size() >= 2)) {
				holder.secondActionView.setVisibility(View.VISIBLE);
				holder.secondActionView.setText(((ActionItem) group.actions
						.get(1)).title);
				holder.secondActionView
						.setOnClickListener(new SecondActionClickListener(this,
								group));
			} else {
				holder.secondActionView.setVisibility(View.GONE);
			}

			view.setOnClickListener(new OrderItemClickListener(this, group));
		}
		return view;
	}

}
