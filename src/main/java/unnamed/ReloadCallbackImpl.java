/*
 * Implements the reload callback by reloading the content view's web view, repeating its current
 * page load.
 */
package unnamed;

import cn.ralrotra.client2034370.view.ContentShowView;

public final class ReloadCallbackImpl implements ReloadCallback {
	private ContentShowView contentView;
	
	public ReloadCallbackImpl(ContentShowView contentView) {
		this.contentView = contentView;
	}
	
	public final void reload() {
		contentView.webView.reload();
	}
}
