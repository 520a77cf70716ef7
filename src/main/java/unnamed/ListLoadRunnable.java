/*
 * Background loader for a full list. It fetches the current page using the view's source and query
 * and stores the result on the view. On failure it posts a message row through the view's handler;
 * otherwise it asks the view to post its update.
 */
package unnamed;

import cn.ralrotra.client2034370.view.CListFullView;

public final class ListLoadRunnable implements Runnable
{
	final CListFullView listView;

	public ListLoadRunnable( CListFullView listView )
	{
		this.listView = listView;
	}

	public final void run()
	{
		// Loading is flagged first so the scroll listener will not start a second load meanwhile.
		CListFullView.setLoading( this.listView, true );
		try
		{
			CListFullView.setResult( this.listView, ApiClient.loadList( CListFullView.getActivity( this.listView ), CListFullView.getSource( this.listView), "", CListFullView.getCurrentPage(  this.listView), 0, CListFullView.getQuery( this.listView)) );
			CListFullView.setFirstLoad(  this.listView, false );

			if ( CListFullView.getResult(  this.listView).actionInfo.success == false )
			{
				ActionInfo d = CListFullView.getResult(  this.listView).actionInfo;
				String msg = CListFullView.getResult( this.listView ).actionInfo.message;
				CListFullView.getHandler(  this.listView ).post( new ListSearchRunnable( this, d, msg ) );
			}
			else
			{
				CListFullView.postUpdate( this.listView );
			}
		} catch (Exception e ) {
				// On an exception the flag is cleared before the error is posted, so a later
				// scroll can try again.
				CListFullView.setLoading( this.listView, false );
				CListFullView.getHandler( this.listView).post( new ListErrorRunnable( this, e ) );
		}
	}
}
