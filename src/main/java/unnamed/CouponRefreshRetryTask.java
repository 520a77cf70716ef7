/*
 * Runnable that reloads the coupons by calling MyCouponActivity.loadCoupons, the same call
 * CouponRefreshTask makes.
 */
package unnamed;

import cn.ralrotra.client2034370.MyCouponActivity;

public final class CouponRefreshRetryTask implements Runnable {
	private MyCouponActivity activity;
	
	public CouponRefreshRetryTask(MyCouponActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void run() {
		MyCouponActivity.loadCoupons(this.activity);
	}
}
