/*
 * Toggles the menu shut, then launches a fixed settings-type action titled with the menu's setting
 * label on the adapter's activity.
 */
package unnamed;

import android.view.View;

/**
 * Menu "settings" entry: closes the menu and opens the settings action.
 */
final class MenuSettingsClickListener implements View.OnClickListener {
	private MenuListAdapter adapter;

	MenuSettingsClickListener(MenuListAdapter adapter) {
		this.adapter = adapter;
	}

	public final void onClick(View v) {
		this.adapter.menuBar.toggleMenu();
		ActionLauncher.launch(this.adapter.activity, ActionLauncher.fixedAction(ActionLauncher.TYPE_SETTINGS, this.adapter.menuBar.getResources().getString(R.string.label_menui_setting)), null);
	}
}
