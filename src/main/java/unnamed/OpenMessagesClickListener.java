/*
 * Builds a fixed message-type action titled with the message menu label and launches it on the
 * options list's activity, passing null as the third argument.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client2034370.R;

/**
 * Messages: opens the messages page.
 */
final class OpenMessagesClickListener implements View.OnClickListener {
	private final OptionListAdapter parent;

	OpenMessagesClickListener(OptionListAdapter parent) {
		this.parent = parent;
	}

	@Override
	public final void onClick(View view) {
		ActionLauncher.launch(this.parent.activity, ActionLauncher.fixedAction(ActionLauncher.TYPE_MESSAGE, this.parent.activity.getString(R.string.label_menui_message)), null);
	}
}
