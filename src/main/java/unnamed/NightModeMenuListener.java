/*
 * Toggles the NightMode flag in the htmlshow preferences, relabels the menu item to offer the
 * opposite mode, and restarts the view's loadContent job from page 1 on a new thread so the
 * content is rebuilt with the new setting.
 */
package unnamed;

import android.content.SharedPreferences;
import android.view.MenuItem;

import cn.ralrotra.client2034370.view.ContentShowView;

public final class NightModeMenuListener implements MenuItem.OnMenuItemClickListener {
	private ContentShowView contentView;

	public NightModeMenuListener(ContentShowView contentView) {
		this.contentView = contentView;
	}

	public final boolean onMenuItemClick(MenuItem item) {
		SharedPreferences sharedPreferences = contentView.context.getSharedPreferences("htmlshow", 0);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		boolean NightMode = sharedPreferences.getBoolean("NightMode", false);
		editor.putBoolean("NightMode", !NightMode);
		editor.commit();
		// NightMode holds the old value: false means night mode was just turned on, so the item
		// now offers day mode.
		if (!NightMode) {
			item.setTitle(contentView.context.getString(R.string.menu_day_mode));
		} else {
			item.setTitle(contentView.context.getString(R.string.menu_night_mode));
		}
		contentView.CurrentPage = 1;
		new Thread(contentView.loadContent).start();
		return false;
	}
}
