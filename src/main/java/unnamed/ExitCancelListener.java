/*
 * A dialog button listener that only dismisses the dialog; the owner passed in is not kept.
 */
package unnamed;

import android.content.DialogInterface;

/**
 * No on web mode's exit question: stays.
 */
final class ExitCancelListener implements DialogInterface.OnClickListener {
	ExitCancelListener(HtmlTouchListener owner) {
	}

	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
