/*
 * Asks the user before a WebView download starts. A dialog shows the download prompt. Its confirm
 * button hands the URL to DownloadConfirmListener, and its cancel button goes to
 * DownloadCancelListener; each listener also receives this listener.
 */
package unnamed;

import android.app.AlertDialog;
import android.webkit.DownloadListener;

import cn.ralrotra.client2034370.MyApplication;
import cn.ralrotra.client2034370.R;
import cn.ralrotra.client2034370.view.ContentShowView;

public final class ContentDownloadListener implements DownloadListener {

	private ContentShowView view;

	public ContentDownloadListener(ContentShowView view) {
		this.view = view;
	}
	
	@Override
	public final void onDownloadStart(String url, String userAgent,String contentDisposition, 
									  String mimetype,long contentLength) {
		// The dialog is attached to MyApplication.currentActivity, while the prompt text comes
		// from the view's context.
		new AlertDialog.Builder(MyApplication.currentActivity)
		.setIcon(R.drawable.icon)
		.setTitle(R.string.AppName)
		.setMessage(view.context.getString(R.string.download_promit))
		.setPositiveButton(R.string.downloadconfirm, new DownloadConfirmListener(this,url))
		.setNegativeButton(R.string.downloadcacel, new DownloadCancelListener(this))
		.show();
	}
	
	
}
