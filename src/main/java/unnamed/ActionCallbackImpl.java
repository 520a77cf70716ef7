/*
 * When the action fires, asks the content view's activity to show the action info of the content
 * it last loaded.
 */
package unnamed;

import cn.ralrotra.client2034370.view.ContentShowView;

public final class ActionCallbackImpl implements ActionCallback {
private ContentShowView contentView;

public ActionCallbackImpl(ContentShowView contentView) {
	this.contentView = contentView;
}

public final void onAction() {
	contentView.context.showActionInfo(contentView.contentshowInfo);
}

}
