/*
 * Shows the account management page by placing a ManageAccountLayout, given this activity twice,
 * as the only view in the shared container.
 */
package cn.ralrotra.client2034370;

import android.os.Bundle;
import android.widget.ListView;

import unnamed.ManageAccountLayout;

/**
 * The account's entries: change user name, change password, switch account, my info.
 */
public class ManageAccountActivity extends BaseActivity {
	public ListView listView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		container.removeAllViews();
		container.addView(new ManageAccountLayout(this, this));
	}
}
