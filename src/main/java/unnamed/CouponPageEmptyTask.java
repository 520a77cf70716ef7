/*
 * Posted by CouponPageLoadTask when the loaded coupon list is null or empty. On the UI thread it
 * hides the list view and shows the empty view.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client2034370.MyCouponActivity;

final class CouponPageEmptyTask implements Runnable {
	private CouponPageLoadTask parent;

	CouponPageEmptyTask(CouponPageLoadTask parent) {
		this.parent = parent;
	}
	
	@Override
	public final void run() {
		MyCouponActivity.getListView(this.parent.activity).setVisibility(View.GONE);
		MyCouponActivity.getEmptyView(this.parent.activity).setVisibility(View.VISIBLE);
	}
}
