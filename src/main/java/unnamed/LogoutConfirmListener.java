/*
 * On the confirm button, clears the stored login and finishes the activity with result 1. logOut
 * empties the in-memory login string and blanks loginstr, username and password in the login
 * preferences. It then resets TSID and haveSend in the package's default preferences file.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

final class LogoutConfirmListener implements DialogInterface.OnClickListener {
	private LogoutButtonClickListener parent;

	LogoutConfirmListener(LogoutButtonClickListener parent) {
		this.parent = parent;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		logOut(parent.parent.activity);
		parent.parent.activity.setResult(1);
		parent.parent.activity.finish();
	}

	static void logOut(Activity activity) {
		UrlConfig.loginString = "";

		SharedPreferences.Editor ed = activity.getSharedPreferences("login", Context.MODE_PRIVATE).edit();
		ed.putString("loginstr", "");
		ed.putString("username", "");
		ed.putString("password", "");
		// commit writes synchronously, so the cleared credentials are stored before the caller
		// finishes the activity.
		ed.commit();

		SharedPreferences sharedPreferences = activity.getBaseContext()
				.getSharedPreferences("cn.ralrotra.client2034370_preferences", Context.MODE_PRIVATE);
		PreferenceHelper preferenceHelper = new PreferenceHelper(sharedPreferences);
		preferenceHelper.putString("TSID", "");
		preferenceHelper.putBoolean("haveSend", false);
	}
}
