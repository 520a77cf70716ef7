package unnamed;

import android.content.DialogInterface;

/**
 * Keeps the user logged in: only the question closes.
 */
final class LogoutCancelListener implements DialogInterface.OnClickListener {
	private LogoutClickListener2 parent;

	LogoutCancelListener(LogoutClickListener2 parent) {
		this.parent = parent;
	}

	@Override
	public final void onClick(DialogInterface dialogInterface, int which) {
		dialogInterface.dismiss();
	}
}
