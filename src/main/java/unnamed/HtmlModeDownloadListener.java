/*
 * A WebView download callback that never starts the download itself. It shows an OK/Cancel dialog
 * on the web-mode activity and gives the URL to the OK button's listener.
 */
package unnamed;

import android.app.AlertDialog;
import android.webkit.DownloadListener;

/**
 * A download in web mode asks first.
 */
final class HtmlModeDownloadListener implements DownloadListener {
	private HtmlModeInitTask task;

	HtmlModeDownloadListener(HtmlModeInitTask task) {
		this.task = task;
	}

	public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
		new AlertDialog.Builder(this.task.host.activity).setIcon(R.drawable.dialog_icon).setTitle(R.string.prompt).setMessage(R.string.download_message)
				.setPositiveButton(R.string.global_ok, new DownloadConfirmListener(this, url)).setNegativeButton(R.string.cancel, new DownloadCancelListener(this)).show();
	}
}
