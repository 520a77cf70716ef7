/*
 * Closes the menu, then builds a fixed action of message type titled with the menu's message label
 * and launches it on the adapter's activity.
 */
package unnamed;

import android.view.View;

/**
 * Menu "message" entry: closes the menu and opens the message action.
 */
final class MenuMessageClickListener implements View.OnClickListener {
	private MenuListAdapter adapter;

	MenuMessageClickListener(MenuListAdapter adapter) {
		this.adapter = adapter;
	}

	public final void onClick(View v) {
		this.adapter.menuBar.toggleMenu();
		ActionLauncher.launch(this.adapter.activity, ActionLauncher.fixedAction(ActionLauncher.TYPE_MESSAGE, this.adapter.menuBar.getResources().getString(R.string.label_menui_message)), null);
	}
}
