/*
 * On click it builds a URL whose query carries the new name and the password, sends it on a plain
 * thread, and posts the outcome back through the activity's handler. Any exception during the
 * request becomes the network error message. Only a success both stores the trimmed name under
 * "username" in the "login" preferences and finishes the activity.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import java.net.URLEncoder;

import cn.ralrotra.client2034370.ChangeUsernameActivity;
import cn.ralrotra.client2034370.R;

/**
 * Asks the server to rename the logged-in user, confirmed by the password; shows its message, and
 * on success saves the new name and closes.
 */
final class ChangeUsernameClickListener implements View.OnClickListener {
	final ChangeUsernameLayout layout;
	final EditText username;
	final EditText password;

	ChangeUsernameClickListener(ChangeUsernameLayout changeUsernameLayout, ChangeUsernameActivity activity, EditText usernameInput, EditText passwordInput) {
		layout = changeUsernameLayout;
		username = usernameInput;
		password = passwordInput;
	}

	@Override
	public final void onClick(View view) {
		final ChangeUsernameActivity activity = layout.owner;
		// Only the name is trimmed; the password is sent exactly as typed.
		final String name = username.getText().toString().trim();
		// The one-argument URLEncoder.encode uses the platform's default charset, and the common
		// parameters are appended after the two fields.
		final String url = UrlConfig.getServerUrl(activity, "") + "/passport/UserNameEdit." + UrlConfig.extension + "?NewUserName=" + URLEncoder.encode(name)
				+ "&PassWord=" + URLEncoder.encode(password.getText().toString()) + UrlConfig.getCommonParams(activity);
		new Thread() {
			public void run() {
				String message;
				boolean success = false;
				try {
					ApiResponse response = new ApiResponse(HttpClient.requestBytes(activity, url, 0, false, true));
					message = response.status.message;
					success = response.status.success;
				} catch (Exception e) {
					message = activity.getString(R.string.networkerr);
				}
				// Copied into final locals so that the posted Runnable can capture them.
				final String shown = message;
				final boolean done = success;
				ChangeUsernameActivity.getHandler(activity).post(new Runnable() {
					public void run() {
						Toast.makeText(activity, shown, Toast.LENGTH_SHORT).show();
						if (done) {
							activity.getSharedPreferences("login", Context.MODE_PRIVATE).edit().putString("username", name).commit();
							activity.finish();
						}
					}
				});
			}
		}.start();
	}
}
