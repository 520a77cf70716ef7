package unnamed;

import android.view.View;

import cn.ralrotra.client2034370.MyCouponActivity;

/**
 * Delete action for type 2 detail rows. It passes the coupon id captured at bind time.
 */
final class CouponSecondClickListener implements View.OnClickListener {
	private CouponListAdapter adapter;
	private CouponItem coupon;

	CouponSecondClickListener(CouponListAdapter adapter, CouponItem coupon) {
		this.adapter = adapter;
		this.coupon = coupon;
	}

	@Override
	public final void onClick(View v) {
		MyCouponActivity.deleteCoupon(this.adapter.activity, this.coupon.id);
	}
}
