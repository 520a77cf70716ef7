/*
 * Runs on the activity's handler after the server accepts the logout. It reaches the activity
 * through the LogoutTask, LogoutClickListener and LogoutRowClickListener chain and uses the same
 * chain throughout.
 */
package unnamed;

import android.content.Intent;
import android.widget.Toast;

import cn.ralrotra.client2034370.OptionListActivity;
import cn.ralrotra.client2034370.R;

final class LogoutSuccessTask implements Runnable {
	private LogoutTask parent;
	
	LogoutSuccessTask(LogoutTask parent) {
		this.parent = parent;
	}
	
	@Override
	public final void run() {
		// Clear the login as My info's sign-out does.
		LogoutConfirmListener.logOut(parent.parent.parent.owner.activity);
		
		// Notify the calling activity.
		Intent intent = new Intent();
		intent.putExtra("isFromUserInfo", parent.parent.parent.owner.activity.isFromUserInfo);
		// The result and its extra are set before finish is called, so they are delivered to the
		// activity that started this one.
		parent.parent.parent.owner.activity.setResult(10099, intent);
		
		// Notify user and close the form.
		Toast.makeText(parent.parent.parent.owner.activity,
				parent.parent.parent.owner.activity.getString(R.string.success_logout),
				Toast.LENGTH_SHORT).show();
		parent.parent.parent.owner.activity.finish();
		OptionListActivity.getProgressDialog(parent.parent.parent.owner.activity).dismiss();
	}
}
