/*
 * A click listener that shows an exit-confirm dialog on the web-mode activity; OK goes to
 * ConfirmExitFromAltListener and Cancel to a DismissDialogListener built with null.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

/**
 * Exit in web mode: asks first.
 */
final class HtmlModeExitListener implements View.OnClickListener {
	final HtmlModeInitTask task;

	HtmlModeExitListener(HtmlModeInitTask task) {
		this.task = task;
	}

	public final void onClick(View view) {
		new AlertDialog.Builder(this.task.host.activity).setIcon(R.drawable.dialog_icon).setTitle(R.string.prompt).setMessage(R.string.exit_confirm)
				.setPositiveButton(R.string.global_ok, new ConfirmExitFromAltListener(this)).setNegativeButton(R.string.cancel, new DismissDialogListener(null)).show();
	}
}
