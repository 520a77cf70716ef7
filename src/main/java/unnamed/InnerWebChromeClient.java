/*
 * Adds page file uploads and JavaScript alerts to a MyWebChromeClient built on impl, and shows
 * both on the InnerWebView's context. Each chooser overload stores the page's callback on
 * webView.mUploadMessage before it starts a system chooser. That way the callback is already set
 * when a result for request code 1 comes back. The alert handler builds a native dialog whose
 * close button only dismisses it.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.Intent;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import cn.ralrotra.client2034370.MyWebChromeClient;
import cn.ralrotra.client2034370.view.InnerWebView;

/**
 * Chrome client that sends page file-upload requests to a system chooser and shows JavaScript
 * alerts in a native dialog.
 */
public final class InnerWebChromeClient extends MyWebChromeClient {
	private InnerWebView webView;
	
	public InnerWebChromeClient(InnerWebView webView, WebChromeClient impl) {
		super(impl);
		this.webView = webView;
	}

	@TargetApi(7)
	public final void openFileChooser(ValueCallback uploadMsg, String acceptType, String capture) {
		webView.mUploadMessage = uploadMsg;
		Intent i = new Intent(Intent.ACTION_GET_CONTENT);
		i.addCategory(Intent.CATEGORY_OPENABLE);
		i.setType("image/*");
		// All three overloads use request code 1.
		webView.context.startActivityForResult(Intent.createChooser(i, webView.context.getString(R.string.choose_image)),
				1);
	}

	@TargetApi(7)
	public final void openFileChooser(ValueCallback uploadMsg, String acceptType) {
		// Works the same as the three-argument form: any earlier callback is overwritten, and only
		// images are offered.
		webView.mUploadMessage = uploadMsg;
		Intent i = new Intent(Intent.ACTION_GET_CONTENT);
		i.addCategory(Intent.CATEGORY_OPENABLE);
		i.setType("image/*");
		webView.context.startActivityForResult(Intent.createChooser(i, webView.context.getString(R.string.choose_image)),
				1);
	}

	/**
	 * The single-argument overload opens a chooser only when no callback is pending, and accepts
	 * any type.
	 */
	public final void openFileChooser(ValueCallback uploadMsg) {
		// While a callback is pending, a further request starts no chooser, and its uploadMsg is
		// never answered.
		if (webView.mUploadMessage == null) {
			webView.mUploadMessage = uploadMsg;
			Intent i = new Intent(Intent.ACTION_GET_CONTENT);
			i.addCategory(Intent.CATEGORY_OPENABLE);
			i.setType("*/*");
			webView.context.startActivityForResult(Intent.createChooser(i, webView.context.getString(R.string.choose_file)),
					1);
		}
	}
	
	// override the alert method in JS
	public final boolean onJsAlert(WebView view, String url, String message, JsResult result) {
		// Returning true tells WebView the alert is handled, so it shows none of its own; the JS
		// result is cancelled at once, not when the dialog closes.
		boolean flag = true;
		AlertDialog.Builder builder = new AlertDialog.Builder(webView.context).setTitle(R.string.prompt).setMessage(message)
				.setNegativeButton(R.string.global_close, new JsAlertDismissListener(this));
		// Being cancelable lets the back key close the dialog as well as the close button.
		builder.setCancelable(flag);
		builder.create();
		builder.show();
		result.cancel();
		return flag;
	}
	
}
