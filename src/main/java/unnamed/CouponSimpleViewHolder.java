/*
 * Holds the icon, title and expiry views of a plain type 2 coupon row, cached as the row's tag.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrotra.client2034370.MyCouponActivity;

public final class CouponSimpleViewHolder {
	ImageView icon;
	TextView infoView;
	TextView titleView;
	CouponSimpleViewHolder(MyCouponActivity couponActivity) {}
}
