/*
 * Intercepts web view download requests and asks the user to confirm them in a dialog on the
 * current activity; OK hands the download URL to a confirm listener, Cancel goes to a cancel
 * listener.
 */
package unnamed;

import android.app.AlertDialog;
import android.webkit.DownloadListener;

import cn.ralrotra.client2034370.MyApplication;
import cn.ralrotra.client2034370.view.InnerWebView;

public final class DownloadPromptListener implements DownloadListener {
	public DownloadPromptListener(InnerWebView webView) {
	}

	/**
	 * Only the URL reaches the confirm handler; user agent, disposition, MIME type and length are
	 * not used.
	 */
	public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
		new AlertDialog.Builder(MyApplication.currentActivity).setIcon(R.drawable.dialog_icon).setTitle(R.string.prompt)
				.setMessage(R.string.download_message).setPositiveButton(R.string.global_ok, new DownloadConfirmListener(this, url))
				.setNegativeButton(R.string.cancel, new DownloadCancelListener(this)).show();
	}
}
