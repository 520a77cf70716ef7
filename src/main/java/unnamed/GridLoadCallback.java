/*
 * Adapts a grid view to the reload callback interface, so calling reload starts the grid's own
 * reload.
 */
package unnamed;

import cn.ralrotra.client2034370.view.CListGridImgTxtView;

public final class GridLoadCallback
		implements ReloadCallback
{
		private CListGridImgTxtView gridView;

		public GridLoadCallback( CListGridImgTxtView gridView )
		{
				this.gridView = gridView;
		}

		public final void reload()
		{
				CListGridImgTxtView.startReload( this.gridView);
		}
}
