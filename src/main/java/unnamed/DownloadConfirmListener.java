/*
 * Keeps the url passed with its DownloadListener. On click it starts an ACTION_VIEW intent for
 * that url from MyApplication.currentActivity, so that activity must be set when the button is
 * pressed.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

import cn.ralrotra.client2034370.MyApplication;

/**
 * Yes on a download prompt: hands the file's address to the system, which downloads it.
 */
public final class DownloadConfirmListener implements DialogInterface.OnClickListener {
	private String url;

	public DownloadConfirmListener(DownloadListener owner, String url) {
		this.url = url;
	}

	public final void onClick(DialogInterface dialog, int which) {
		MyApplication.currentActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(this.url)));
	}
}
