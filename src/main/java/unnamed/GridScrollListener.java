/*
 * Drives paging for a grid. When scrolling reaches the last item, it advances the grid's page,
 * shows the loading dialog and starts the grid's load runnable on a new thread.
 */
package unnamed;

import android.widget.AbsListView;

import cn.ralrotra.client2034370.view.CListGridImgTxtView;

public final class GridScrollListener
		implements AbsListView.OnScrollListener
{
		private CListGridImgTxtView gridView;

		public GridScrollListener(CListGridImgTxtView gridView)
		{
			this.gridView = gridView;
		}

		// Loads the next page once the grid is scrolled to its end
		public final void onScroll( AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount )
		{
				// Returns early when every item fits on screen, when the end is not reached, or
				// when the same first index already triggered a load. For example, with 20 items,
				// 8 visible and a first index of 12, the check passes.
				if ( ( visibleItemCount >= totalItemCount ) || ( firstVisibleItem + visibleItemCount != totalItemCount ) || ( firstVisibleItem == CListGridImgTxtView.getLastFirstVisible( this.gridView) ) ) {
						return;
				}

				// No load starts past the last page or while a load is running.
				if ( ( CListGridImgTxtView.getCurrentPage( this.gridView) >= CListGridImgTxtView.getPageCount( this.gridView) ) || ( CListGridImgTxtView.isLoading( this.gridView) == true ) ) {
						return;
				}

				// The index is recorded only once a load is certain to start.
				CListGridImgTxtView.setLastFirstVisible( this.gridView, firstVisibleItem );
				CListGridImgTxtView.setReload( this.gridView, false );
				CListGridImgTxtView.nextPage( this.gridView);
				CListGridImgTxtView.getLoadingDialog( this.gridView).show();
				new Thread( CListGridImgTxtView.getLoadRunnable( this.gridView)).start();
		}

		public final void onScrollStateChanged( AbsListView view, int scrollState )
		{
		}
}
