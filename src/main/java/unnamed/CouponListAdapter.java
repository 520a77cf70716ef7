package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrotra.client2034370.MyCouponActivity;

import java.util.ArrayList;

/**
 * Adapter for the coupon list. Every element of coupons must be a CouponItem, because getView
 * casts it without a check.
 */
public final class CouponListAdapter extends BaseAdapter {
	final MyCouponActivity activity;
	private ArrayList coupons;
	private LayoutInflater inflater;
	private Context context;

	/**
	 * The inflater comes from context, while the format strings are read from the activity's
	 * resources.
	 */
	public CouponListAdapter(MyCouponActivity activity, Context context,
			ArrayList coupons) {
		this.activity = activity;
		this.coupons = coupons;
		this.context = context;
		this.inflater = LayoutInflater.from(this.context);
	}

	public final int getCount() {
		return this.coupons.size();
	}

	public final Object getItem(int position) {
		return this.coupons.get(position);
	}

	/**
	 * The row id is the position itself, so ids shift when items are added or removed.
	 */
	public final long getItemId(int position) {
		return position;
	}

	/**
	 * Chooses one of three row layouts from type and id. For any type other than 1, 2 or 3 the
	 * switch does nothing and convertView is returned as given.
	 */
	public final View getView(int position, View convertView, ViewGroup parent) {
		CouponItem localCartItemInfo = (CouponItem)this.coupons.get(position);
		View localView = convertView;
		switch (localCartItemInfo.type) {
		case 1: 
		case 3: 
			// an id of 0 gets the plain layout, any other id the layout with use and delete actions
			if (localCartItemInfo.id == 0) {
				CouponViewHolder localCouponViewHolder1;
				// The list mixes three layouts, so a recycled view is reused only when its tag is
				// this holder type. Otherwise a new row is inflated.
				if ((convertView == null) || (convertView.getTag() == null) || (!(convertView.getTag() instanceof CouponViewHolder))) {
					localCouponViewHolder1 = new CouponViewHolder(activity);
					localView = inflater.inflate(cn.ralrotra.client2034370.R.layout.coupon_menu2_item, null);
					localCouponViewHolder1.icon = ((ImageView)localView.findViewById(cn.ralrotra.client2034370.R.id.icon));
					localCouponViewHolder1.titleView = ((TextView)localView.findViewById(cn.ralrotra.client2034370.R.id.title));
					localCouponViewHolder1.subtitleView = ((TextView)localView.findViewById(cn.ralrotra.client2034370.R.id.info));
					localCouponViewHolder1.priceView = ((TextView)localView.findViewById(cn.ralrotra.client2034370.R.id.price));
					localCouponViewHolder1.expireView = ((TextView)localView.findViewById(cn.ralrotra.client2034370.R.id.expires));
					localView.setTag(localCouponViewHolder1);
				} else {
					localView = convertView;
					localCouponViewHolder1 = (CouponViewHolder)convertView.getTag();
				}
				localCouponViewHolder1.titleView.setText(localCartItemInfo.title);
				// info is optional. When it is null the subtitle is cleared, so a reused row never
				// shows the info of the coupon it held before.
				if (localCartItemInfo.info != null) {
					localCouponViewHolder1.subtitleView.setText(localCartItemInfo.info.getText());
				} else {
					localCouponViewHolder1.subtitleView.setText("");
				}
				// The term line is hidden when term is null, so a reused row never shows the term
				// of the coupon it held before.
				if (localCartItemInfo.term != null) {
					localCouponViewHolder1.priceView.setVisibility(View.VISIBLE);
					localCouponViewHolder1.priceView.setText(String.format(this.activity.getResources().getString(cn.ralrotra.client2034370.R.string.coupon_coupon_term), new Object[] { localCartItemInfo.term.text }));
				} else {
					localCouponViewHolder1.priceView.setVisibility(View.GONE);
				}
				// When hasPeriod is set, startDate and endDate must be non-null. Each dash becomes
				// a dot and the two dates are joined by one dash, so "a-b" and "c-d" show as
				// "a.b-c.d".
				if (localCartItemInfo.hasPeriod) {
					localCouponViewHolder1.expireView.setText(this.context.getResources().getString(cn.ralrotra.client2034370.R.string.coupon_coupon_expires) + localCartItemInfo.startDate.replace("-", ".") + "-" + localCartItemInfo.endDate.replace("-", "."));
				} else {
					localCouponViewHolder1.expireView.setText(this.context.getResources().getString(cn.ralrotra.client2034370.R.string.coupon_coupon_expires) + this.context.getResources().getString(cn.ralrotra.client2034370.R.string.coupon_coupon_expires_forever));
				}
				// Types 1 and 3 share this layout and differ only in the icon.
				if (localCartItemInfo.type == 1) {
					localCouponViewHolder1.icon.setImageDrawable(this.context.getResources().getDrawable(cn.ralrotra.client2034370.R.drawable.coupon_num1));
				} else if (localCartItemInfo.type == 3) {
					localCouponViewHolder1.icon.setImageDrawable(this.context.getResources().getDrawable(cn.ralrotra.client2034370.R.drawable.coupon_num_1));
				}
			} else {
				CouponDetailViewHolder localCouponDetailViewHolder1;
				if ((convertView == null) || (convertView.getTag() == null) || (!(convertView.getTag() instanceof CouponDetailViewHolder))) {
					localCouponDetailViewHolder1 = new CouponDetailViewHolder(activity);
					localView = this.inflater.inflate(cn.ralrotra.client2034370.R.layout.coupon_menu2_item2, null);
					localCouponDetailViewHolder1.icon = ((ImageView)localView.findViewById(cn.ralrotra.client2034370.R.id.icon));
					localCouponDetailViewHolder1.titleView = ((TextView)localView.findViewById(cn.ralrotra.client2034370.R.id.title));
					localCouponDetailViewHolder1.infoView = ((TextView)localView.findViewById(cn.ralrotra.client2034370.R.id.info));
					localCouponDetailViewHolder1.amountView = ((TextView)localView.findViewById(cn.ralrotra.client2034370.R.id.price));
					localCouponDetailViewHolder1.valueView = ((TextView)localView.findViewById(cn.ralrotra.client2034370.R.id.score));
					localCouponDetailViewHolder1.useButton = ((TextView)localView.findViewById(cn.ralrotra.client2034370.R.id.use));
					localCouponDetailViewHolder1.deleteButton = ((TextView)localView.findViewById(cn.ralrotra.client2034370.R.id.delete));
					localCouponDetailViewHolder1.remarkView = ((TextView)localView.findViewById(cn.ralrotra.client2034370.R.id.remark));
					localView.setTag(localCouponDetailViewHolder1);
				} else {
					localView = convertView;
					localCouponDetailViewHolder1 = (CouponDetailViewHolder)convertView.getTag();
				}
				localCouponDetailViewHolder1.titleView.setText(localCartItemInfo.title);
				if (localCartItemInfo.type == 1) {
					localCouponDetailViewHolder1.icon.setImageDrawable(this.context.getResources().getDrawable(cn.ralrotra.client2034370.R.drawable.coupon_num1));
				} else if (localCartItemInfo.type == 3) {
					localCouponDetailViewHolder1.icon.setImageDrawable(this.context.getResources().getDrawable(cn.ralrotra.client2034370.R.drawable.coupon_num_1));
				}
				// A reused type 2 detail row has its info line hidden, so it is shown again here.
				localCouponDetailViewHolder1.infoView.setVisibility(View.VISIBLE);
				if (localCartItemInfo.info != null) {
					localCouponDetailViewHolder1.infoView.setText(localCartItemInfo.info.getText());
				} else {
					localCouponDetailViewHolder1.infoView.setText("");
				}
				// coupon_price1 is filled with amount first and quantity second.
				localCouponDetailViewHolder1.amountView.setText(String.format(this.activity.getResources().getString(cn.ralrotra.client2034370.R.string.coupon_price1), new Object[] { localCartItemInfo.amount, localCartItemInfo.quantity }));
				// A null or empty valueText clears the score view.
				if ((localCartItemInfo.valueText != null) && (!localCartItemInfo.valueText.equals(""))) {
					localCouponDetailViewHolder1.valueView.setText(localCartItemInfo.valueText);
				} else {
					localCouponDetailViewHolder1.valueView.setText("");
				}
				if (localCartItemInfo.term != null) {
					localCouponDetailViewHolder1.remarkView.setVisibility(View.VISIBLE);
					localCouponDetailViewHolder1.remarkView.setText(String.format(this.activity.getResources().getString(cn.ralrotra.client2034370.R.string.coupon_coupon_term), new Object[] { localCartItemInfo.term.text }));
				} else {
					localCouponDetailViewHolder1.remarkView.setVisibility(View.GONE);
				}
				// Listeners are set on every bind, so a recycled row acts on the coupon it now
				// shows.
				localCouponDetailViewHolder1.useButton.setOnClickListener(new CouponUseClickListener(this, localCartItemInfo));
				localCouponDetailViewHolder1.deleteButton.setOnClickListener(new CouponDeleteClickListener(this, localCartItemInfo));
			}
			break;
		// Type 2 rows always use the coupon_pay icon.
		case 2: 
			if (localCartItemInfo.id == 0) {
				CouponSimpleViewHolder localCouponSimpleViewHolder1;
				if ((convertView == null) || (convertView.getTag() == null) || (!(convertView.getTag() instanceof CouponSimpleViewHolder))) {
					localCouponSimpleViewHolder1 = new CouponSimpleViewHolder(activity);
					localView = this.inflater.inflate(cn.ralrotra.client2034370.R.layout.coupon_menu2_item_simple, null);
					localCouponSimpleViewHolder1.icon = ((ImageView)localView.findViewById(cn.ralrotra.client2034370.R.id.icon));
					localCouponSimpleViewHolder1.titleView = ((TextView)localView.findViewById(cn.ralrotra.client2034370.R.id.title));
					// In the simple layout, infoView is bound to the expires view.
					localCouponSimpleViewHolder1.infoView = ((TextView)localView.findViewById(cn.ralrotra.client2034370.R.id.expires));
					localView.setTag(localCouponSimpleViewHolder1);
				} else {
					localView = convertView;
					localCouponSimpleViewHolder1 = (CouponSimpleViewHolder)convertView.getTag();
				}
				localCouponSimpleViewHolder1.titleView.setText(localCartItemInfo.title);
				localCouponSimpleViewHolder1.icon.setImageDrawable(this.context.getResources().getDrawable(cn.ralrotra.client2034370.R.drawable.coupon_pay));
				if (localCartItemInfo.hasPeriod) {
					localCouponSimpleViewHolder1.infoView.setText(this.context.getResources().getString(cn.ralrotra.client2034370.R.string.coupon_coupon_expires) + localCartItemInfo.startDate.replace("-", ".") + "-" + localCartItemInfo.endDate.replace("-", "."));
				} else {
					localCouponSimpleViewHolder1.infoView.setText(this.context.getResources().getString(cn.ralrotra.client2034370.R.string.coupon_coupon_expires) + this.context.getResources().getString(cn.ralrotra.client2034370.R.string.coupon_coupon_expires_forever));
				}
			} else {
				CouponDetailViewHolder localCouponDetailViewHolder2;
				if ((convertView == null) || (convertView.getTag() == null) || (!(convertView.getTag() instanceof CouponDetailViewHolder))) {
					localCouponDetailViewHolder2 = new CouponDetailViewHolder(activity);
					localView = this.inflater.inflate(cn.ralrotra.client2034370.R.layout.coupon_menu2_item2, null);
					localCouponDetailViewHolder2.icon = ((ImageView)localView.findViewById(cn.ralrotra.client2034370.R.id.icon));
					localCouponDetailViewHolder2.titleView = ((TextView)localView.findViewById(cn.ralrotra.client2034370.R.id.title));
					localCouponDetailViewHolder2.infoView = ((TextView)localView.findViewById(cn.ralrotra.client2034370.R.id.info));
					localCouponDetailViewHolder2.amountView = ((TextView)localView.findViewById(cn.ralrotra.client2034370.R.id.price));
					localCouponDetailViewHolder2.valueView = ((TextView)localView.findViewById(cn.ralrotra.client2034370.R.id.score));
					localCouponDetailViewHolder2.useButton = ((TextView)localView.findViewById(cn.ralrotra.client2034370.R.id.use));
					localCouponDetailViewHolder2.deleteButton = ((TextView)localView.findViewById(cn.ralrotra.client2034370.R.id.delete));
					localCouponDetailViewHolder2.remarkView = ((TextView)localView.findViewById(cn.ralrotra.client2034370.R.id.remark));
					localView.setTag(localCouponDetailViewHolder2);
				} else {
					localView = convertView;
					localCouponDetailViewHolder2 = (CouponDetailViewHolder)convertView.getTag();
				}
				// Type 2 detail rows hide the remark and info lines. The info text set below
				// therefore stays hidden.
				localCouponDetailViewHolder2.remarkView.setVisibility(View.GONE);
				localCouponDetailViewHolder2.infoView.setVisibility(View.GONE);
				localCouponDetailViewHolder2.titleView.setText(localCartItemInfo.title);
				localCouponDetailViewHolder2.icon.setImageDrawable(this.context.getResources().getDrawable(cn.ralrotra.client2034370.R.drawable.coupon_pay));
				if (localCartItemInfo.info != null) {
					localCouponDetailViewHolder2.infoView.setText(localCartItemInfo.info.getText());
				}
				localCouponDetailViewHolder2.amountView.setText(String.format(this.activity.getResources().getString(cn.ralrotra.client2034370.R.string.coupon_price1), new Object[] { localCartItemInfo.amount, localCartItemInfo.quantity }));
				if ((localCartItemInfo.valueText != null) && (!localCartItemInfo.valueText.equals(""))) {
					localCouponDetailViewHolder2.valueView.setText(localCartItemInfo.valueText);
				} else {
					localCouponDetailViewHolder2.valueView.setText("");
				}
				// Detail rows of every type share the same use and delete listeners.
				localCouponDetailViewHolder2.useButton.setOnClickListener(new CouponUseClickListener(this, localCartItemInfo));
				localCouponDetailViewHolder2.deleteButton.setOnClickListener(new CouponDeleteClickListener(this, localCartItemInfo));
			}
			break;
		}
		return localView;
	}
}
