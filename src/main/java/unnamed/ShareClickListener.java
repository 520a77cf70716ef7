/*
 * Opens ShareActivity when the share button is clicked, passing this listener's ActionItem under
 * the extra key ActionItem and the share title under Title. The ActionItem and ShareInfo are fixed
 * at construction, so each share button carries its own item.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client2034370.ShareActivity;
import cn.ralrotra.client2034370.view.ContentShowView;

//share button click listener
public final class ShareClickListener implements android.view.View.OnClickListener {
	private ContentShowView contentView;
	private ShareInfo shareInfo;
	private ActionItem actionItem;

	public ShareClickListener(ContentShowView contentView, ActionItem actionItem, ShareInfo shareInfo) {
		this.contentView = contentView;
		this.actionItem = actionItem;
		this.shareInfo = shareInfo;
	}

	public final void onClick(View view) {
		Intent intent = new Intent(contentView.context, ShareActivity.class);
		intent.putExtra("ActionItem", actionItem);
		intent.putExtra("Title", shareInfo.title);
		contentView.context.startActivity(intent);
	}
}
