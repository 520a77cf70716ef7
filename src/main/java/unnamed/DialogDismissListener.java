/*
 * Click listener that closes the dialog it was given when its view is clicked.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import cn.ralrotra.client2034370.MyCouponActivity;

public final class DialogDismissListener implements View.OnClickListener{
	private Dialog dialog;
	
	public DialogDismissListener(MyCouponActivity activity, Dialog dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public final void onClick(View v){
		this.dialog.dismiss();
	}
}
