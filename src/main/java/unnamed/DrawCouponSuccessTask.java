/*
 * Runs on the handler after a successful claim. It closes the activity's progress dialog and
 * passes the response's info to showDrawResult.
 */
package unnamed;

import cn.ralrotra.client2034370.MyCouponActivity;

final class DrawCouponSuccessTask implements Runnable {
	private DrawCouponTask parent;
	private DrawCouponResponse result;
	
	DrawCouponSuccessTask(DrawCouponTask parent, DrawCouponResponse response) {
		this.parent = parent;
		this.result = response;
	}
	
	@Override
	public final void run() {
		MyCouponActivity.getProgressDialog(this.parent.activity).dismiss();
    	MyCouponActivity.showDrawResult(this.parent.activity, this.result.info);
	}
}
