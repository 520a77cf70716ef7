/*
 * Toggles the menu bar before launching, so the menu closes as the action's page opens on the
 * adapter's activity.
 */
package unnamed;

import android.view.View;

/**
 * Menu entry that came from the server: closes the menu and opens the entry's action.
 */
final class MenuItemClickListener implements View.OnClickListener {
	private MenuListAdapter adapter;
	private ActionItem item;

	MenuItemClickListener(MenuListAdapter adapter, ActionItem item) {
		this.adapter = adapter;
		this.item = item;
	}

	public final void onClick(View v) {
		this.adapter.menuBar.toggleMenu();
		ActionLauncher.launch(this.adapter.activity, this.item, null);
	}
}
