/*
 * Loads the HTML from getHtml() into the content view's web view with an empty base URL as UTF-8
 * text, logging before and after.
 */
package unnamed;

import cn.ralrotra.client2034370.view.ContentShowView;

public final class LoadDataRunnable implements Runnable {
	private ContentShowView contentView;
	
	public LoadDataRunnable(ContentShowView contentView) {
		this.contentView = contentView;
	}
	
	public final void run() {
		try {
			// Network images are blocked at load start, so none are fetched until the setting is
			// turned off again.
			contentView.webView.getSettings().setBlockNetworkImage(true);
			ApiClient.log("ZhuiDebug", "ReadyLoadData");
			contentView.webView.loadDataWithBaseURL("", contentView.getHtml(), "text/html", "utf-8", "");
			ApiClient.log("ZhuiDebug", "StartLoadData");
		}catch(Exception e) {}
	}
	
}
