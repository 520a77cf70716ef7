/*
 * Runnable for ExpiredCouponLoadTask that swaps the activity's coupon list for its empty view. It
 * changes views, so it has to run on the UI thread.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client2034370.MyCouponActivity;

final class CouponListEmptyTask implements Runnable {
	private ExpiredCouponLoadTask parent;
	
	CouponListEmptyTask(ExpiredCouponLoadTask parent) {
		this.parent = parent;
	}
	
	@Override
	public final void run() {
		// Hide the coupon list, and show the no coupon prompt.
		MyCouponActivity.getListView(this.parent.activity).setVisibility(View.GONE);
		MyCouponActivity.getEmptyView(this.parent.activity).setVisibility(View.VISIBLE);
	}
}
