/*
 * Menu item handler that closes the options menu of the content view's activity and returns false,
 * so the click is not reported as consumed.
 */
package unnamed;

import android.view.MenuItem;

import cn.ralrotra.client2034370.view.ContentShowView;

public final class CloseMenuListener implements MenuItem.OnMenuItemClickListener {
	private ContentShowView contentView;

	public CloseMenuListener(ContentShowView contentView) {
		this.contentView = contentView;
	}

	public final boolean onMenuItemClick(MenuItem item) {
		contentView.context.closeOptionsMenu();
		return false;
	}

}
