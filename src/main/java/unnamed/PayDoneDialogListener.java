/*
 * Handles the yes answer. It sets result 1 and starts BaseActivity for request 60234 with a
 * pay-result ActionItem, buyok set to false and the toUID, then finishes the pay activity. Unlike
 * the success path, it sends no ResultCode extra and makes no server check.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import cn.ralrotra.client2034370.BaseActivity;
import cn.ralrotra.client2034370.WeShopPayActivity;

final class PayDoneDialogListener implements DialogInterface.OnClickListener {
	private PayConfirmClickListener parent;

	PayDoneDialogListener(PayConfirmClickListener parent) {
		this.parent = parent;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		this.parent.activity.setResult(1);
		Intent intent = new Intent(this.parent.activity.getBaseContext(), BaseActivity.class);
		ActionItem actionItem = new ActionItem();
		actionItem.actionType = ActionLauncher.TYPE_PAY_RESULT;
		intent.putExtra("buyok", false);
		intent.putExtra("toUID", WeShopPayActivity.getToUid(this.parent.activity));
		intent.putExtra("ActionItem", actionItem);
		this.parent.activity.startActivityForResult(intent, 60234);
		this.parent.activity.finish();
	}
}
