/*
 * Runnable that reloads the activity's coupons through MyCouponActivity.loadCoupons, the same call
 * CouponRefreshRetryTask makes.
 */
package unnamed;

import cn.ralrotra.client2034370.MyCouponActivity;

public final class CouponRefreshTask implements Runnable {
	private MyCouponActivity activity;
	
	public CouponRefreshTask(MyCouponActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void run() {
		MyCouponActivity.loadCoupons(this.activity);
	}
}
