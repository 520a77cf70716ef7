/*
 * Keeps the HtmlModeActivity it was built for and nothing else.
 */
package cn.ralrotra.client2034370;

/**
 * The object that web mode hands to its page's script under the name "zhuievent". The files call
 * none of its methods, so it offers the script none.
 */
public final class JavascriptInterface {
	final HtmlModeActivity activity;

	public JavascriptInterface(HtmlModeActivity activity) {
		this.activity = activity;
	}
}
