/*
 * The close button of a JavaScript alert dialog. The owner passed in is not kept, and a click only
 * dismisses the dialog.
 */
package unnamed;

import android.content.DialogInterface;
import android.webkit.WebChromeClient;

/**
 * Closes the dialog that shows a page's JavaScript alert.
 */
public final class JsAlertDismissListener implements DialogInterface.OnClickListener {
	public JsAlertDismissListener(WebChromeClient owner) {
	}

	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
