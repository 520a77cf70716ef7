/*
 * The skip button of the logged-out dialog. It finishes the activity of the panel that owns the
 * parent listener.
 */
package unnamed;

import android.content.DialogInterface;

/**
 * Skips logging in: the user info screen closes.
 */
final class LoginSkipListener implements DialogInterface.OnClickListener {
	private LogoutButtonClickListener parent;

	LoginSkipListener(LogoutButtonClickListener parent) {
		this.parent = parent;
	}

	@Override
	public final void onClick(DialogInterface dialogInterface, int which) {
		this.parent.parent.activity.finish();
	}
}
