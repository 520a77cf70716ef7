/*
 * Runs through the activity's handler once a payment is confirmed. It dismisses the dialog and
 * finishes the pay activity with result 1. It then starts BaseActivity for request 60234 with a
 * pay-result ActionItem, buyok set to true, the toUID and the stored result code.
 */
package unnamed;

import android.content.Intent;

import cn.ralrotra.client2034370.BaseActivity;
import cn.ralrotra.client2034370.WeShopPayActivity;

final class PayCheckSuccessRunnable implements Runnable {
	private PayCheckTask task;

	PayCheckSuccessRunnable(PayCheckTask task) {
		this.task = task;
	}

	@Override
	public final void run() {
		this.task.dialog.dismiss();
		this.task.parent.activity.setResult(1);
		this.task.parent.activity.finish();
		Intent intent = new Intent(this.task.parent.activity.getBaseContext(), BaseActivity.class);
		ActionItem actionItem = new ActionItem();
		actionItem.actionType = ActionLauncher.TYPE_PAY_RESULT;
		intent.putExtra("buyok", true);
		intent.putExtra("toUID", WeShopPayActivity.getToUid(this.task.parent.activity));
		intent.putExtra("ActionItem", actionItem);
		intent.putExtra("ResultCode", this.task.parent.resultCode);
		this.task.parent.activity.startActivityForResult(intent, 60234);
	}
}
