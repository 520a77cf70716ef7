/*
 * Click handler for the refresh button; each click calls the content view's refresh(), which
 * decides how the reload happens.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client2034370.view.ContentShowView;

public final class RefreshClickListener implements android.view.View.OnClickListener {
	private ContentShowView contentView;

	public RefreshClickListener(ContentShowView contentView) {
		this.contentView = contentView;
	}

	public final void onClick(View view) {
		contentView.refresh();
	}
}
