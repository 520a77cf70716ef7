/*
 * Menu row click that asks the menu bar's favourites listener to show favourites. With no listener
 * set, the click does nothing.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client2034370.view.BaseMenuBar;

final class MenuFavClickListener implements View.OnClickListener {
	private MenuListAdapter adapter;

	MenuFavClickListener( MenuListAdapter menuListAdapter ) {
		this.adapter = menuListAdapter;
	}

	public final void onClick( View v )
	{
		if ( BaseMenuBar.getFavoriteListener( this.adapter.menuBar ) != null )
			BaseMenuBar.getFavoriteListener( this.adapter.menuBar ).showFavorites();
	}
}
