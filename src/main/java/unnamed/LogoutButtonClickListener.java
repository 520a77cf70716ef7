/*
 * When the button is tapped, builds one of two dialogs on the panel's activity, chosen by whether
 * a username was given. In the sign-out dialog, yes goes to LogoutConfirmListener and no goes to
 * LogoutCancelListener. In the logged-out dialog, the three buttons go to LoginNavigateListener,
 * RegisterNavigateListener and LoginSkipListener. Each of those listeners receives this object and
 * reaches the panel through parent.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import cn.ralrotra.client2034370.UserInfoActivity;

/**
 * With a non-empty username this asks to confirm sign-out. With an empty one it offers login,
 * register or skip instead.
 */
final class LogoutButtonClickListener implements View.OnClickListener {
	final UserInfoPanel parent;
	/**
	 * The constructor's argument always replaces this empty initial value.
	 */
	private String username = "";

	/**
	 * Both dialogs are built on parent.activity.
	 */
	LogoutButtonClickListener(UserInfoPanel panel, UserInfoActivity activity, String username) {
		this.parent = panel;
		this.username = username;
	}

	@Override
	public final void onClick(View v) {
		// username must be non-null, because equals is called on it.
		if (!this.username.equals("")) {
			new AlertDialog.Builder(this.parent.activity).setIcon(cn.ralrotra.client2034370.R.drawable.dialog_title).setTitle(cn.ralrotra.client2034370.R.string.dialog_attention_warning).setMessage(cn.ralrotra.client2034370.R.string.sign_out_warning_message).setPositiveButton(cn.ralrotra.client2034370.R.string.yes, new LogoutConfirmListener(this)).setNegativeButton(cn.ralrotra.client2034370.R.string.no, new LogoutCancelListener(this)).show();
		} else {
			// Skip finishes the activity, so this branch can close the whole user info screen.
			new AlertDialog.Builder(this.parent.activity).setIcon(cn.ralrotra.client2034370.R.drawable.dialog_title).setTitle(cn.ralrotra.client2034370.R.string.dialog_attention_warning).setMessage(this.parent.activity.getString(cn.ralrotra.client2034370.R.string.sign_out_tips_message)).setPositiveButton(cn.ralrotra.client2034370.R.string.login, new LoginNavigateListener(this)).setNeutralButton(cn.ralrotra.client2034370.R.string.menu_welcome_register, new RegisterNavigateListener(this)).setNegativeButton(cn.ralrotra.client2034370.R.string.jump, new LoginSkipListener(this)).show();
		}
	}
}
