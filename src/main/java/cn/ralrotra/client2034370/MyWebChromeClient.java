/*
 * Bridges the web view's newer file chooser call to the older openFileChooser hook, and forwards
 * page loading progress to an optional wrapped client.
 */
package cn.ralrotra.client2034370;

import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * The chrome client of the app's web views: a page's file input reaches openFileChooser, which
 * subclasses answer; progress goes on to impl.
 */
public class MyWebChromeClient extends WebChromeClient {
	private WebChromeClient impl;

	public MyWebChromeClient(WebChromeClient impl) {
		this.impl = impl;
	}

	/**
	 * Subclasses answer by calling uploadMsg with the picked Uri, or null for none; this class
	 * does nothing here.
	 */
	public void openFileChooser(ValueCallback uploadMsg, String acceptType, String capture) {
	}

	@Override
	public boolean onShowFileChooser(WebView webView, final ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
		String[] types = fileChooserParams.getAcceptTypes();
		openFileChooser(new ValueCallback<Uri>() {
			public void onReceiveValue(Uri value) {
				// A single Uri becomes a one-element array; null stays null.
				filePathCallback.onReceiveValue(value == null ? null : new Uri[] { value });
			}
		}, types.length > 0 ? types[0] : "", "");
		// Returning true tells the web view that the chooser is handled and filePathCallback will
		// be called.
		return true;
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		if (this.impl != null) {
			this.impl.onProgressChanged(view, newProgress);
		}
	}
}
