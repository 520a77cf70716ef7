/*
 * Handles the content view's back button: with more than one history entry it steps back in the
 * view, otherwise it finishes the hosting activity.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client2034370.view.ContentShowView;

public final class BackClickListener implements android.view.View.OnClickListener {
	private ContentShowView contentView;

	public BackClickListener(ContentShowView contentView) {
		this.contentView = contentView;
	}

	public final void onClick(View view) {
		if(contentView.historyback.size() > 1) {
			contentView.back();
		} else {
			contentView.context.finish();
		}
	}
}
