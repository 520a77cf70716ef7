/*
 * Reuses BaseActivity's frame but replaces whatever pages its onCreate added with a single
 * LoginLayout, and keeps a Handler made on the creating thread for other classes to post to.
 */
package cn.ralrotra.client2034370;

import android.os.Bundle;
import android.os.Handler;

import unnamed.LoginLayout;

/**
 * Logs in with a user name and password; on success the login string is saved and the screen
 * closes with RESULT_OK.
 */
public class LoginActivity extends BaseActivity {
	/**
	 * Created on the thread that builds the activity and exposed through getHandler.
	 */
	private Handler handler = new Handler();

	public static Handler getHandler(LoginActivity instance) {
		return instance.handler;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Runs after super.onCreate, so any page BaseActivity added from the intent is removed
		// before the login form goes in.
		container.removeAllViews();
		container.addView(new LoginLayout(this, this));
	}
}
