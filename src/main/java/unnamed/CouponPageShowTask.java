/*
 * Posted by CouponPageLoadTask when coupons are present. It has the activity show them on the UI
 * thread through showCoupons.
 */
package unnamed;

import cn.ralrotra.client2034370.MyCouponActivity;

final class CouponPageShowTask implements Runnable {
	private CouponPageLoadTask parent;
	
	CouponPageShowTask(CouponPageLoadTask parent) {
		this.parent = parent;
	}
	
	@Override
	public final void run() {
		MyCouponActivity.showCoupons(this.parent.activity);
	}
}
