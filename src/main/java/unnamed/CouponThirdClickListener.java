package unnamed;

import android.view.View;

import cn.ralrotra.client2034370.MyCouponActivity;

/**
 * Use action for type 1 and 3 detail rows. It passes the coupon id captured at bind time.
 */
final class CouponThirdClickListener implements View.OnClickListener {
	private CouponListAdapter adapter;
	private CouponItem coupon;

	CouponThirdClickListener(CouponListAdapter adapter, CouponItem coupon) {
		this.adapter = adapter;
		this.coupon = coupon;
	}

	@Override
	public final void onClick(View v) {
		MyCouponActivity.useCoupon(this.adapter.activity, this.coupon.id);
	}
}
