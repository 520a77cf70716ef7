/*
 * Runs on the handler after DrawCouponTask gets an unsuccessful answer. It closes the activity's
 * progress dialog and shows the server's status message as a short toast.
 */
package unnamed;

import android.widget.Toast;

import cn.ralrotra.client2034370.MyCouponActivity;

final class DrawCouponFailureTask implements Runnable {
	private DrawCouponTask parent;
	private DrawCouponResponse result;
	
	DrawCouponFailureTask(DrawCouponTask parent, DrawCouponResponse response) {
		this.parent = parent;
		this.result = response;
	}
	
	@Override
	public final void run() {
		MyCouponActivity.getProgressDialog(this.parent.activity).dismiss();
    	Toast.makeText(MyCouponActivity.getContext(this.parent.activity), 
    			this.result.status.message, Toast.LENGTH_SHORT).show();
	}
}
