/*
 * Handles a tap on the account row of the option list. It reads the username from the "login"
 * preferences and shows a dialog with it, or with the not-logged-in text when the name is empty.
 * The positive button hands over to OpenAccountClickListener with this listener.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

import cn.ralrotra.client2034370.R;

/**
 * The account row: tells who is logged in and offers the account's settings.
 */
final class AccountClickListener implements View.OnClickListener {
	/**
	 * The adapter whose activity gives the preferences, strings and dialog context.
	 */
	final OptionListAdapter owner;

	AccountClickListener(OptionListAdapter owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View view) {
		// A missing entry reads as an empty name, which the dialog shows as not logged in.
		String username = this.owner.activity.getSharedPreferences("login", Context.MODE_PRIVATE).getString("username", "");
		new AlertDialog.Builder(this.owner.activity).setTitle(R.string.account_settings)
				.setMessage(username.equals("") ? this.owner.activity.getString(R.string.not_logged_in) : username)
				.setPositiveButton(R.string.account_settings, new OpenAccountClickListener(this)).setNegativeButton(R.string.cancel, null).show();
	}
}
