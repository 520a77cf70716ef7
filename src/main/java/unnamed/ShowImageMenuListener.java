/*
 * Toggles the ShowImg setting in the htmlshow preferences, relabels the menu item to offer the
 * other choice, and restarts the view's loadContent job from page 1 on a new thread.
 */
package unnamed;

import android.content.SharedPreferences;
import android.view.MenuItem;

import cn.ralrotra.client2034370.view.ContentShowView;

public final class ShowImageMenuListener implements MenuItem.OnMenuItemClickListener {
	private ContentShowView contentView;

	public ShowImageMenuListener(ContentShowView contentView) {
		this.contentView = contentView;
	}

	public final boolean onMenuItemClick(MenuItem item) {
		SharedPreferences sharedPreferences = contentView.context.getSharedPreferences("htmlshow", 0);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		// ShowImg defaults to 1, so the first click stores 0 and the item then offers to show
		// images; the next click stores 1 again.
		int ShowImg = (sharedPreferences.getInt("ShowImg", 1) + 1) % 2;
		editor.putInt("ShowImg", ShowImg);
		editor.commit();
		if (ShowImg == 0) {
			item.setTitle(contentView.context.getString(R.string.menu_show_images));
		} else {
			item.setTitle(contentView.context.getString(R.string.menu_hide_images));
		}

		contentView.CurrentPage = 1;
		new Thread(contentView.loadContent).start();
		return false;
	}
}
