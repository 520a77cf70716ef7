/*
 * Dialog button handler that starts PayCheckTask on a new thread and passes it the dialog so the
 * task can dismiss it; resultCode is kept so the success path can pass it on.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client2034370.WeShopPayActivity;

public final class PayCheckClickListener implements DialogInterface.OnClickListener {
	final WeShopPayActivity activity;
	final int resultCode;

	public PayCheckClickListener(WeShopPayActivity activity, int resultCode) {
		this.activity = activity;
		this.resultCode = resultCode;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		new Thread(new PayCheckTask(this, dialog)).start();
	}
}
