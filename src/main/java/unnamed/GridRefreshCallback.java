/*
 * On action, hands the grid view's current item list to its adapter's update method, refreshing
 * what the grid shows.
 */
package unnamed;

import cn.ralrotra.client2034370.view.CListGridImgTxtView;

public final class GridRefreshCallback
		implements ActionCallback
{
		private CListGridImgTxtView gridView;

		public GridRefreshCallback( CListGridImgTxtView gridView )
		{
			this.gridView = gridView;
		}

		public final void onAction()
		{
			CListGridImgTxtView.getAdapter( this.gridView).update( CListGridImgTxtView.getItems(this.gridView) );
		}
}
