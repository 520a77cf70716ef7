/*
 * Dialog button handler that closes the dialog, sets the activity's result to its actionItem's
 * uiControl and finishes the activity. PayResultHandler does the same for status {9000}.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client2034370.PaylistActivity;

public final class PayResultDismissListener implements DialogInterface.OnClickListener {
	private PaylistActivity activity;
	
	public PayResultDismissListener(PaylistActivity activity) {
		this.activity = activity;
	}
	
    @Override
    public final void onClick(DialogInterface dialog, int id) {
    	dialog.dismiss();
    	activity.setResult(activity.actionItem.uiControl);
    	activity.finish();
    }
}
