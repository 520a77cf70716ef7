/*
 * Holds the eight views of a coupon detail row, which CouponListAdapter looks up once and stores
 * as the row's tag for reuse.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrotra.client2034370.MyCouponActivity;

public final class CouponDetailViewHolder {
	ImageView icon;
	TextView amountView;
	TextView deleteButton;
	TextView infoView;
	TextView remarkView;
	TextView titleView;
	TextView useButton;
	TextView valueView;
	CouponDetailViewHolder(MyCouponActivity couponActivity) {}
}
