/*
 * Asks for confirmation before logging out. Yes goes to LogoutClickListener with this listener; no
 * has a null listener, so the button only closes the dialog.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import cn.ralrotra.client2034370.R;

/**
 * The logout row: asks before logging out on the server.
 */
final class LogoutRowClickListener implements View.OnClickListener {
	final OptionListAdapter owner;

	LogoutRowClickListener(OptionListAdapter owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View view) {
		new AlertDialog.Builder(this.owner.activity).setIcon(R.drawable.dialog_title).setTitle(R.string.dialog_attention_warning)
				.setMessage(R.string.sign_out_warning_message).setPositiveButton(R.string.yes, new LogoutClickListener(this))
				.setNegativeButton(R.string.no, null).show();
	}
}
