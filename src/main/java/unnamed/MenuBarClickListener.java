/*
 * Click listener that toggles the given menu bar's menu each time its view is clicked.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client2034370.view.BaseMenuBar;

public final class MenuBarClickListener implements View.OnClickListener {
	private BaseMenuBar menuBar;

	public MenuBarClickListener( BaseMenuBar menuBar ) {
		this.menuBar = menuBar;
	}

	public final void onClick( View v ) {
		this.menuBar.toggleMenu();
	}
}
