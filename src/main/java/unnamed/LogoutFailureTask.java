/*
 * Runs on the activity's handler when logout is refused or throws. It shows the error_logout toast
 * and dismisses the progress dialog opened by LogoutClickListener.
 */
package unnamed;

import android.widget.Toast;

import cn.ralrotra.client2034370.OptionListActivity;
import cn.ralrotra.client2034370.R;

final class LogoutFailureTask implements Runnable {
	private LogoutTask parent;
	
	LogoutFailureTask(LogoutTask parent) {
		this.parent = parent;
	}
	
	@Override
	public final void run() {
		Toast.makeText(parent.parent.parent.owner.activity,
				parent.parent.parent.owner.activity.getString(R.string.error_logout),
				Toast.LENGTH_SHORT).show();
		OptionListActivity.getProgressDialog(parent.parent.parent.owner.activity).dismiss();
	}
}
