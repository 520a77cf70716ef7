/*
 * Holds the five views of a plain type 1 or type 3 coupon row, cached as the row's tag for reuse.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import cn.ralrotra.client2034370.MyCouponActivity;

public final class CouponViewHolder {
	ImageView icon;
	TextView priceView;
	TextView subtitleView;
	TextView titleView;
	TextView expireView;
	CouponViewHolder(MyCouponActivity couponActivity) {}
}
