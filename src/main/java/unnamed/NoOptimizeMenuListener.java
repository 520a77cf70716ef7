/*
 * Toggles the NoOptimize setting in the htmlshow preferences, relabels the menu item to offer the
 * other choice, and restarts the view's loadContent job from page 1 on a new thread.
 */
package unnamed;

import android.content.SharedPreferences;
import android.view.MenuItem;

import cn.ralrotra.client2034370.view.ContentShowView;

public final class NoOptimizeMenuListener implements MenuItem.OnMenuItemClickListener {
	private ContentShowView contentView;

	public NoOptimizeMenuListener(ContentShowView contentView) {
		this.contentView = contentView;
	}

	public final boolean onMenuItemClick(MenuItem item) {
		SharedPreferences sharedPreferences = contentView.context.getSharedPreferences("htmlshow", 0);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		// (value + 1) % 2 flips between 0 and 1: a stored 0 becomes 1 and 1 becomes 0; a missing
		// key counts as 0, so the first click stores 1.
		int NoOptimize = (sharedPreferences.getInt("NoOptimize", 0) + 1) % 2;
		editor.putInt("NoOptimize", NoOptimize);
		editor.commit();
		if (NoOptimize == 0) {
			item.setTitle(contentView.context.getString(R.string.menu_no_optimize));
		} else {
			item.setTitle(contentView.context.getString(R.string.menu_optimize));
		}
		contentView.CurrentPage = 1;
		new Thread(contentView.loadContent).start();
		return false;
	}

}
