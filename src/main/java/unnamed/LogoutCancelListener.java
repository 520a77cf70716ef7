/*
 * The no button of the sign-out question. A click dismisses the dialog and changes nothing else.
 */
package unnamed;

import android.content.DialogInterface;

/**
 * Keeps the user logged in: only the question closes.
 */
final class LogoutCancelListener implements DialogInterface.OnClickListener {
	private LogoutButtonClickListener parent;

	LogoutCancelListener(LogoutButtonClickListener parent) {
		this.parent = parent;
	}

	@Override
	public final void onClick(DialogInterface dialogInterface, int which) {
		dialogInterface.dismiss();
	}
}
