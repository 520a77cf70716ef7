/*
 * Confirm handler of the logout dialog. It shows the progress dialog of the activity reached
 * through parent.owner, then starts LogoutTask on a new thread so the request stays off the UI
 * thread.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client2034370.OptionListActivity;

final class LogoutClickListener implements DialogInterface.OnClickListener {
	final LogoutRowClickListener parent;
	
	LogoutClickListener(LogoutRowClickListener parent) {
		this.parent = parent;
	}
	
	@Override
	public final void onClick(DialogInterface dialogInterface, int idx) {
		OptionListActivity.getProgressDialog(this.parent.owner.activity).show();
		(new Thread(new LogoutTask(this))).start();
	}
}
