package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import cn.ralrotra.client2034370.LoginActivity;

final class LoginNavigateListener implements DialogInterface.OnClickListener {
	private LogoutClickListener2 parent;

	LoginNavigateListener(LogoutClickListener2 parent) {
		this.parent = parent;
	}

	@Override
	public final void onClick(DialogInterface paramDialogInterface, int paramInt) {
		// Opens login with isExtends set. This screen is then finished, so back does not return to
		// it.
		Intent localIntent2 = new Intent();
		localIntent2.setClass(this.parent.parent.activity, LoginActivity.class);
		localIntent2.putExtra("isExtends", true);
		this.parent.parent.activity.startActivity(localIntent2);
		this.parent.parent.activity.finish();
	}
}
