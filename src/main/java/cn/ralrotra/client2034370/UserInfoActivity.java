/*
 * Shows the user panel as the only view in the container, after emptying whatever the container
 * held.
 */
package cn.ralrotra.client2034370;

import android.os.Bundle;

import unnamed.UserInfoPanel;

/**
 * The logged-in user's name and sign-out; logged out, the button offers login or register.
 */
public class UserInfoActivity extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		container.removeAllViews();
		container.addView(new UserInfoPanel(this));
	}
}
