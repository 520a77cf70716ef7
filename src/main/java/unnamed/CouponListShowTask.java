/*
 * Runnable for ExpiredCouponLoadTask that reveals the coupon list, hides the empty view and binds
 * a CouponListAdapter over the activity's filtered coupons.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client2034370.MyCouponActivity;

final class CouponListShowTask implements Runnable {
	private ExpiredCouponLoadTask parent;
	
	CouponListShowTask(ExpiredCouponLoadTask parent) {
		this.parent = parent;
	}
	
	@Override
	public final void run() {
		// Show the coupon list.
		MyCouponActivity.getListView(this.parent.activity).setVisibility(View.VISIBLE);
		MyCouponActivity.getEmptyView(this.parent.activity).setVisibility(View.GONE);
		// A new adapter replaces whatever adapter the list held, built from the filtered coupons
		// as they are when this runs.
		MyCouponActivity.getListView(this.parent.activity).setAdapter(new CouponListAdapter(this.parent.activity,
				MyCouponActivity.getContext(this.parent.activity), MyCouponActivity.getFilteredCoupons(this.parent.activity)));
	}
}
