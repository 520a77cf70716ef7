/*
 * Holds the adapter and the coupon bound to a row. A click calls MyCouponActivity.deleteCoupon
 * with the adapter's activity and that coupon's id, so the stored object picks the coupon, not the
 * row's current position.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client2034370.MyCouponActivity;

/**
 * Delete action for the detail rows. It passes the coupon id captured at bind time.
 */
final class CouponDeleteClickListener implements View.OnClickListener {
	private CouponListAdapter adapter;
	private CouponItem coupon;

	CouponDeleteClickListener(CouponListAdapter adapter, CouponItem coupon) {
		this.adapter = adapter;
		this.coupon = coupon;
	}

	@Override
	public final void onClick(View v) {
		MyCouponActivity.deleteCoupon(this.adapter.activity, this.coupon.id);
	}
}
