/*
 * Dialog button handler that opens LoginActivity with isExtends set to true, then finishes the
 * activity reached through parent.parent, so the login screen replaces it.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import cn.ralrotra.client2034370.LoginActivity;

final class LoginNavigateListener implements DialogInterface.OnClickListener {
	private LogoutButtonClickListener parent;

	LoginNavigateListener(LogoutButtonClickListener parent) {
		this.parent = parent;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent();
		intent.setClass(this.parent.parent.activity, LoginActivity.class);
		intent.putExtra("isExtends", true);
		this.parent.parent.activity.startActivity(intent);
		this.parent.parent.activity.finish();
	}
}
