/*
 * Handles the submit button of a coupon-code dialog. A non-empty code is passed to
 * MyCouponActivity.drawCoupon, and the dialog is closed whether or not anything was entered.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import cn.ralrotra.client2034370.MyCouponActivity;

public final class CouponCodeSubmitListener implements View.OnClickListener {
	private MyCouponActivity activity;
	private EditText input;
	private Dialog dialog;
	
	public CouponCodeSubmitListener(MyCouponActivity activity, EditText input, Dialog dialog) {
		this.activity = activity;
		this.input = input;
		this.dialog = dialog;
	}
	
	@Override
	public final void onClick(View v) {
		// An empty field skips the claim, but the dialog below still closes.
		if (this.input.getText().length() > 0
				&& !this.input.getText().equals("")) {
			MyCouponActivity.drawCoupon(this.activity, this.input.getText().toString());
		}
		this.dialog.dismiss();
	}
}
