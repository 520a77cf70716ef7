/*
 * Inflates the user-info layout into itself and fills it once, at construction, from the saved
 * username in the "login" preferences; what the button does on click is left to
 * LogoutButtonClickListener.
 */
package unnamed;

import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralrotra.client2034370.R;
import cn.ralrotra.client2034370.UserInfoActivity;

/**
 * The saved user's name and the sign-out button; logged out, the button offers login instead.
 */
public final class UserInfoPanel extends RelativeLayout {
	final UserInfoActivity activity;

	public UserInfoPanel(UserInfoActivity activity) {
		super(activity);
		this.activity = activity;
		inflate(activity, R.layout.user_info, this);
		// An empty saved name is the logged-out case; both the caption and the button label below
		// branch on this same test.
		String username = activity.getSharedPreferences("login", Context.MODE_PRIVATE).getString("username", "");
		((TextView) findViewById(R.id.user_info_name)).setText(username.equals("") ? activity.getString(R.string.not_logged_in) : username);
		TextView button = (TextView) findViewById(R.id.user_info_logout);
		button.setText(username.equals("") ? R.string.login : R.string.sign_out);
		// The listener gets the name as read here, so it sees the state at the moment the panel
		// was built.
		button.setOnClickListener(new LogoutButtonClickListener(this, activity, username));
		activity.showTitle(activity.getString(R.string.myinfo), null);
	}
}
