/*
 * Pages a full list as the user scrolls. At the end of the list it advances the page, shows the
 * footer and starts the load runnable on a new thread.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client2034370.view.CListFullView;

public final class ListScrollListener implements ScrollCallback
{
		private CListFullView listView;

		public ListScrollListener( CListFullView listView )
		{
				this.listView = listView;
		}

		// Loads the next page once the list is scrolled to its end
		public final void onScroll( int firstVisibleItem, int visibleItemCount, int totalItemCount )
		{
				if ( (visibleItemCount >= totalItemCount ) || ( firstVisibleItem + visibleItemCount != totalItemCount ) || ( firstVisibleItem == CListFullView.getLastFirstVisible( this.listView ) ) )
					return;

				// The index is stored before the page and loading checks. Reaching the end on the
				// last page is therefore not checked again until the first visible item changes.
				CListFullView.setLastFirstVisible( this.listView, firstVisibleItem );
				if ( ( CListFullView.getCurrentPage( this.listView) >= CListFullView.getPageCount( this.listView) ) || ( CListFullView.isLoading( this.listView) == true ) )
					return;

				CListFullView.setReload( this.listView, false );
				// Setting the flag here, not only inside the runnable, closes the gap before the
				// thread starts.
				CListFullView.setLoading( this.listView, true );
				CListFullView.nextPage( this.listView);
				CListFullView.getFooterView( this.listView).setVisibility( View.VISIBLE );
				new Thread( CListFullView.getLoadRunnable( this.listView)).start();
		}
}
