/*
 * Applies a finished page load to a full list. It hides the footer and either clears or keeps the
 * stored items. It then appends the result's feed items, or its image items only when there are no
 * feed items. Page 1 gets a fresh adapter, while later pages reuse the current one. Finally it
 * completes the refresh and clears the loading flag.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client2034370.view.CListFullView;

import java.util.ArrayList;

public final class ListUpdateRunnable implements Runnable
{
	private CListFullView listView;

	public ListUpdateRunnable( CListFullView listView )
	{
		this.listView = listView;
	}

	public final void run()
	{
		CListFullView.getFooterView( this.listView).setVisibility( View.GONE );
		// When the reload flag is set, both stored lists start empty, so page 1's results replace
		// the old rows. The scroll listeners clear this flag, so pages they load are appended.
		if ( CListFullView.isReload( this.listView) )
		{
			CListFullView.getFeedItems( this.listView).clear();
			CListFullView.getImageItems( this.listView).clear();
		}
		else
		{
			// Rebinds the current adapter only when there is a single page and the stored list
			// ends with a PlaceholderItem.
			if ( ( CListFullView.getFeedItems( this.listView).size() > 0 ) && ( CListFullView.getFeedItems( this.listView).get( CListFullView.getFeedItems( this.listView).size() - 1 ) instanceof PlaceholderItem ) )
			{
				FeedAdapter adapter;
				if ( CListFullView.getPageCount( this.listView) == 1 )
				{
					adapter = (FeedAdapter)CListFullView.getListView( this.listView).getAdapter();
					adapter.items = CListFullView.getFeedItems( this.listView);
					adapter.notifyDataSetChanged();
				}
			}

			if ( ( CListFullView.getImageItems( this.listView).size() > 0 ) && ( CListFullView.getImageItems( this.listView).get( CListFullView.getImageItems( this.listView).size() - 1 ) instanceof PlaceholderItem ) )
			{
				if ( CListFullView.getPageCount( this.listView ) == 1 )
				{
					ImageItemAdapter adapter = (ImageItemAdapter)CListFullView.getListView( this.listView).getAdapter();
					adapter.items = CListFullView.getImageItems( this.listView);
					adapter.notifyDataSetChanged();
				}
			}
		}

		if ( CListFullView.getResult( this.listView ).feedItems.size() > 0 )
		{
			for ( FeedItem feed : (ArrayList<FeedItem>)CListFullView.getResult( this.listView ).feedItems )
				CListFullView.getFeedItems( this.listView).add( feed );
			// Page 2 onward reuses the adapter set for page 1, points it at the grown list and
			// redraws in place.
			if ( CListFullView.getCurrentPage( this.listView) > 1 ) {
				try {
					FeedAdapter adapter = (FeedAdapter)CListFullView.getListView( this.listView).getAdapter();
					adapter.items = CListFullView.getFeedItems( this.listView);
					adapter.notifyDataSetChanged();
				} catch (Exception e) {

				}
			} else {
				// On page 1 a new adapter is built over the same stored list, so later appends to
				// that list are what it displays.
				CListFullView.getListView( this.listView).setAdapter( new FeedAdapter( this.listView, CListFullView.getActivity(this.listView), CListFullView.getDisplayStyle(this.listView), CListFullView.getFeedItems(this.listView) ) );
			}
		} else if (CListFullView.getResult( this.listView ).imageItems.size() > 0 ) {
			for (ImageItem img : (ArrayList<ImageItem>)CListFullView.getResult( this.listView ).imageItems)
				CListFullView.getImageItems(this.listView).add(img);
			if (CListFullView.getCurrentPage( this.listView ) > 1 ) {
				try {
					ImageItemAdapter adapter = (ImageItemAdapter)CListFullView.getListView( this.listView ).getAdapter();
					adapter.items = CListFullView.getImageItems(this.listView);
					adapter.notifyDataSetChanged();
				} 
				catch (Exception e)
				{
				}
			}
			else
				CListFullView.getListView( this.listView ).setAdapter( new ImageItemAdapter( this.listView, CListFullView.getActivity(this.listView), CListFullView.getDisplayStyle( this.listView ), CListFullView.getImageItems( this.listView)));
		}
		// The loading flag is cleared last, after the adapter holds the new rows, so a scroll
		// cannot start the next page early.
		CListFullView.refreshComplete( this.listView );
		CListFullView.setLoading(this.listView, false );
	}
}
