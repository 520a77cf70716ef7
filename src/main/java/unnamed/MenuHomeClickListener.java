/*
 * Home menu row click: it closes the menu, then starts the main activity from the adapter's
 * activity.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client2034370.main;

final class MenuHomeClickListener implements View.OnClickListener {
	private MenuListAdapter adapter;

	MenuHomeClickListener( MenuListAdapter menuListAdapter ) {
		this.adapter = menuListAdapter;
	}

	public final void onClick( View v )
	{
		this.adapter.menuBar.toggleMenu();
		Intent intent = new Intent( this.adapter.activity, main.class );
		// Clear-top with single-top returns to an existing main instance and drops the activities
		// above it, instead of stacking a new one.
		intent.setFlags( Intent.FLAG_ACTIVITY_CLEAR_TOP );
		intent.addFlags( Intent.FLAG_ACTIVITY_SINGLE_TOP );
		this.adapter.activity.startActivity( intent );
	}
}
