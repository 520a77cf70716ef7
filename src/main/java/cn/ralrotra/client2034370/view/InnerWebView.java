/*
 * A WebView whose constructor enables JavaScript and installs PageWebViewClient, an
 * InnerWebChromeClient wrapping a plain WebChromeClient, and DownloadPromptListener, each given
 * this view so they share its public fields: the activity, mHandler, the history stack, OrgTitle
 * and the pending upload callback.
 */
package cn.ralrotra.client2034370.view;

import android.app.Activity;
import android.os.Handler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import java.util.Stack;

import unnamed.DownloadPromptListener;
import unnamed.InnerWebChromeClient;
import unnamed.PageWebViewClient;

/**
 * A web page inside a native page: its links may name app actions, a download asks first and a
 * file input opens the chooser.
 */
public class InnerWebView extends WebView {
	public Activity context;
	/**
	 * Bound to the looper of the thread that builds the view.
	 */
	public Handler mHandler = new Handler();
	/** The addresses visited, the latest on top. */
	public Stack historyback = new Stack();
	public String OrgTitle = "";
	/** Waits for the file that the chooser picks. */
	public ValueCallback mUploadMessage;

	public InnerWebView(Activity context) {
		super(context);
		this.context = context;
		getSettings().setJavaScriptEnabled(true);
		setWebViewClient(new PageWebViewClient(this));
		setWebChromeClient(new InnerWebChromeClient(this, new WebChromeClient()));
		setDownloadListener(new DownloadPromptListener(this));
	}
}
