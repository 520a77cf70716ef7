/*
 * The constructor ignores its DownloadListener. onClick only dismisses the dialog it is handed,
 * whichever button was pressed.
 */
package unnamed;

import android.content.DialogInterface;
import android.webkit.DownloadListener;

/**
 * No on a download prompt: closes it and downloads nothing.
 */
public final class DownloadCancelListener implements DialogInterface.OnClickListener {
	public DownloadCancelListener(DownloadListener owner) {
	}

	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
