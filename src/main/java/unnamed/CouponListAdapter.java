/*
 * Turns a list of CouponItem objects into list rows. getView picks one of three layouts from the
 * coupon's type and whether its id is 0. It reuses convertView when its tag is the matching holder
 * class; otherwise it inflates a new row and caches that row's views in a holder. Detail rows get
 * new use and delete listeners bound to their coupon on every call. Optional fields are either
 * cleared or hidden, so a reused row shows nothing left over from an earlier coupon.
 */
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
	/**
	 * The term and price format strings are read from this activity's resources, while the expiry
	 * strings and the drawables come from context.
	 */
	final MyCouponActivity activity;
	/**
	 * Held by reference, so any later change the caller makes to this list is what getCount and
	 * getView see.
	 */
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
	 * The id is the position, not anything taken from the coupon, so a row's id changes if the
	 * list is reordered.
	 */
	public final long getItemId(int position) {
		return position;
	}

	/**
	 * Chooses one of three row layouts from type and id. For any type other than 1, 2 or 3 the
	 * switch does nothing and convertView is returned as given.
	 */
	public final View getView(int position, View convertView, ViewGroup parent) {
		// A null element fails at coupon.type just below.
		CouponItem coupon = (CouponItem)this.coupons.get(position);
		View view = convertView;
		// Types 1 and 3 share one branch and differ only in their icon; type 2 has its own branch
		// and always uses the pay icon.
		switch (coupon.type) {
		case 1: 
		case 3: 
			// an id of 0 gets the plain layout, any other id the layout with use and delete actions
			if (coupon.id == 0) {
				CouponViewHolder holder;
				// Reuse requires the tag to be exactly this holder class. For example, when a row
				// built for a detail coupon scrolls into a plain coupon's slot, its tag is a
				// CouponDetailViewHolder, so a fresh coupon_menu2_item row is inflated instead.
				if ((convertView == null) || (convertView.getTag() == null) || (!(convertView.getTag() instanceof CouponViewHolder))) {
					holder = new CouponViewHolder(activity);
					view = inflater.inflate(cn.ralrotra.client2034370.R.layout.coupon_menu2_item, null);
					holder.icon = ((ImageView)view.findViewById(cn.ralrotra.client2034370.R.id.icon));
					holder.titleView = ((TextView)view.findViewById(cn.ralrotra.client2034370.R.id.title));
					holder.subtitleView = ((TextView)view.findViewById(cn.ralrotra.client2034370.R.id.info));
					holder.priceView = ((TextView)view.findViewById(cn.ralrotra.client2034370.R.id.price));
					holder.expireView = ((TextView)view.findViewById(cn.ralrotra.client2034370.R.id.expires));
					view.setTag(holder);
				} else {
					view = convertView;
					holder = (CouponViewHolder)convertView.getTag();
				}
				holder.titleView.setText(coupon.title);
				// info is optional. When it is null the subtitle is cleared, so a reused row never
				// shows the info of the coupon it held before.
				if (coupon.info != null) {
					holder.subtitleView.setText(coupon.info.getText());
				} else {
					holder.subtitleView.setText("");
				}
				// A term is shown in the price view through the term format string; without one
				// the view is GONE and takes no space.
				if (coupon.term != null) {
					holder.priceView.setVisibility(View.VISIBLE);
					holder.priceView.setText(String.format(this.activity.getResources().getString(cn.ralrotra.client2034370.R.string.coupon_coupon_term), new Object[] { coupon.term.text }));
				} else {
					holder.priceView.setVisibility(View.GONE);
				}
				if (coupon.hasPeriod) {
					// Each hyphen in the start and end strings becomes a dot, and the two are then
					// joined by a single hyphen after the expires label, so a start of a-b-c reads
					// a.b.c.
					holder.expireView.setText(this.context.getResources().getString(cn.ralrotra.client2034370.R.string.coupon_coupon_expires) + coupon.startDate.replace("-", ".") + "-" + coupon.endDate.replace("-", "."));
				} else {
					// Without a period, the expires label is followed by the never-expires string.
					holder.expireView.setText(this.context.getResources().getString(cn.ralrotra.client2034370.R.string.coupon_coupon_expires) + this.context.getResources().getString(cn.ralrotra.client2034370.R.string.coupon_coupon_expires_forever));
				}
				// Inside this branch the type is 1 or 3, so exactly one of the two icons is set.
				if (coupon.type == 1) {
					holder.icon.setImageDrawable(this.context.getResources().getDrawable(cn.ralrotra.client2034370.R.drawable.coupon_num1));
				} else if (coupon.type == 3) {
					holder.icon.setImageDrawable(this.context.getResources().getDrawable(cn.ralrotra.client2034370.R.drawable.coupon_num_1));
				}
			} else {
				// Any nonzero id, negative ones included, takes this detail branch.
				CouponDetailViewHolder detailHolder;
				if ((convertView == null) || (convertView.getTag() == null) || (!(convertView.getTag() instanceof CouponDetailViewHolder))) {
					detailHolder = new CouponDetailViewHolder(activity);
					view = this.inflater.inflate(cn.ralrotra.client2034370.R.layout.coupon_menu2_item2, null);
					detailHolder.icon = ((ImageView)view.findViewById(cn.ralrotra.client2034370.R.id.icon));
					detailHolder.titleView = ((TextView)view.findViewById(cn.ralrotra.client2034370.R.id.title));
					detailHolder.infoView = ((TextView)view.findViewById(cn.ralrotra.client2034370.R.id.info));
					detailHolder.amountView = ((TextView)view.findViewById(cn.ralrotra.client2034370.R.id.price));
					detailHolder.valueView = ((TextView)view.findViewById(cn.ralrotra.client2034370.R.id.score));
					detailHolder.useButton = ((TextView)view.findViewById(cn.ralrotra.client2034370.R.id.use));
					detailHolder.deleteButton = ((TextView)view.findViewById(cn.ralrotra.client2034370.R.id.delete));
					detailHolder.remarkView = ((TextView)view.findViewById(cn.ralrotra.client2034370.R.id.remark));
					view.setTag(detailHolder);
				} else {
					view = convertView;
					detailHolder = (CouponDetailViewHolder)convertView.getTag();
				}
				detailHolder.titleView.setText(coupon.title);
				if (coupon.type == 1) {
					detailHolder.icon.setImageDrawable(this.context.getResources().getDrawable(cn.ralrotra.client2034370.R.drawable.coupon_num1));
				} else if (coupon.type == 3) {
					detailHolder.icon.setImageDrawable(this.context.getResources().getDrawable(cn.ralrotra.client2034370.R.drawable.coupon_num_1));
				}
				// A reused type 2 detail row has its info line hidden, so it is shown again here.
				detailHolder.infoView.setVisibility(View.VISIBLE);
				if (coupon.info != null) {
					detailHolder.infoView.setText(coupon.info.getText());
				} else {
					detailHolder.infoView.setText("");
				}
				// coupon_price1 receives the amount as its first argument and the quantity as its
				// second, in that order.
				detailHolder.amountView.setText(String.format(this.activity.getResources().getString(cn.ralrotra.client2034370.R.string.coupon_price1), new Object[] { coupon.amount, coupon.quantity }));
				// A null or empty valueText clears the score view.
				if ((coupon.valueText != null) && (!coupon.valueText.equals(""))) {
					detailHolder.valueView.setText(coupon.valueText);
				} else {
					detailHolder.valueView.setText("");
				}
				if (coupon.term != null) {
					detailHolder.remarkView.setVisibility(View.VISIBLE);
					detailHolder.remarkView.setText(String.format(this.activity.getResources().getString(cn.ralrotra.client2034370.R.string.coupon_coupon_term), new Object[] { coupon.term.text }));
				} else {
					detailHolder.remarkView.setVisibility(View.GONE);
				}
				// New listeners are built on every bind, so a reused row acts on the coupon it now
				// shows rather than the one it held before.
				detailHolder.useButton.setOnClickListener(new CouponUseClickListener(this, coupon));
				detailHolder.deleteButton.setOnClickListener(new CouponDeleteClickListener(this, coupon));
			}
			break;
		case 2: 
			// Type 2 also splits on id 0: plain coupons get the simple layout, which has no price,
			// term or actions.
			if (coupon.id == 0) {
				CouponSimpleViewHolder simpleHolder;
				if ((convertView == null) || (convertView.getTag() == null) || (!(convertView.getTag() instanceof CouponSimpleViewHolder))) {
					simpleHolder = new CouponSimpleViewHolder(activity);
					// The simple row's infoView is mapped to the expires id, so the expiry text is
					// written there.
					view = this.inflater.inflate(cn.ralrotra.client2034370.R.layout.coupon_menu2_item_simple, null);
					simpleHolder.icon = ((ImageView)view.findViewById(cn.ralrotra.client2034370.R.id.icon));
					simpleHolder.titleView = ((TextView)view.findViewById(cn.ralrotra.client2034370.R.id.title));
					simpleHolder.infoView = ((TextView)view.findViewById(cn.ralrotra.client2034370.R.id.expires));
					view.setTag(simpleHolder);
				} else {
					view = convertView;
					simpleHolder = (CouponSimpleViewHolder)convertView.getTag();
				}
				simpleHolder.titleView.setText(coupon.title);
				simpleHolder.icon.setImageDrawable(this.context.getResources().getDrawable(cn.ralrotra.client2034370.R.drawable.coupon_pay));
				if (coupon.hasPeriod) {
					simpleHolder.infoView.setText(this.context.getResources().getString(cn.ralrotra.client2034370.R.string.coupon_coupon_expires) + coupon.startDate.replace("-", ".") + "-" + coupon.endDate.replace("-", "."));
				} else {
					simpleHolder.infoView.setText(this.context.getResources().getString(cn.ralrotra.client2034370.R.string.coupon_coupon_expires) + this.context.getResources().getString(cn.ralrotra.client2034370.R.string.coupon_coupon_expires_forever));
				}
			} else {
				CouponDetailViewHolder detailHolder;
				if ((convertView == null) || (convertView.getTag() == null) || (!(convertView.getTag() instanceof CouponDetailViewHolder))) {
					detailHolder = new CouponDetailViewHolder(activity);
					view = this.inflater.inflate(cn.ralrotra.client2034370.R.layout.coupon_menu2_item2, null);
					detailHolder.icon = ((ImageView)view.findViewById(cn.ralrotra.client2034370.R.id.icon));
					detailHolder.titleView = ((TextView)view.findViewById(cn.ralrotra.client2034370.R.id.title));
					detailHolder.infoView = ((TextView)view.findViewById(cn.ralrotra.client2034370.R.id.info));
					detailHolder.amountView = ((TextView)view.findViewById(cn.ralrotra.client2034370.R.id.price));
					detailHolder.valueView = ((TextView)view.findViewById(cn.ralrotra.client2034370.R.id.score));
					detailHolder.useButton = ((TextView)view.findViewById(cn.ralrotra.client2034370.R.id.use));
					detailHolder.deleteButton = ((TextView)view.findViewById(cn.ralrotra.client2034370.R.id.delete));
					detailHolder.remarkView = ((TextView)view.findViewById(cn.ralrotra.client2034370.R.id.remark));
					view.setTag(detailHolder);
				} else {
					view = convertView;
					detailHolder = (CouponDetailViewHolder)convertView.getTag();
				}
				// Type 2 detail rows hide both the remark and info lines, so no term is ever shown
				// for them.
				detailHolder.remarkView.setVisibility(View.GONE);
				detailHolder.infoView.setVisibility(View.GONE);
				detailHolder.titleView.setText(coupon.title);
				detailHolder.icon.setImageDrawable(this.context.getResources().getDrawable(cn.ralrotra.client2034370.R.drawable.coupon_pay));
				if (coupon.info != null) {
					detailHolder.infoView.setText(coupon.info.getText());
				}
				detailHolder.amountView.setText(String.format(this.activity.getResources().getString(cn.ralrotra.client2034370.R.string.coupon_price1), new Object[] { coupon.amount, coupon.quantity }));
				if ((coupon.valueText != null) && (!coupon.valueText.equals(""))) {
					detailHolder.valueView.setText(coupon.valueText);
				} else {
					detailHolder.valueView.setText("");
				}
				// Detail rows of every type share the same use and delete listeners.
				detailHolder.useButton.setOnClickListener(new CouponUseClickListener(this, coupon));
				detailHolder.deleteButton.setOnClickListener(new CouponDeleteClickListener(this, coupon));
			}
			break;
		}
		return view;
	}
}
