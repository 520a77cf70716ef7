/*
 * Runs through the list view's handler after a load reports failure. It shows the status, then
 * replaces the list's items with the server message.
 */
package unnamed;

import cn.ralrotra.client2034370.R;
import cn.ralrotra.client2034370.view.CListFullView;

import java.util.ArrayList;
import java.util.HashMap;

final class ListSearchRunnable implements Runnable
{
	private ListLoadRunnable task;
	private ActionInfo data;
	private String text;

	ListSearchRunnable( ListLoadRunnable ly1, ActionInfo fy1, String s )
	{
		this.task = ly1;
		this.data = fy1;
		this.text = s;
	}

	// Replaces the list content with a single message row
	public final void run()
	{
		this.task.listView.showStatus( this.data );
		// The message goes into a one-row list of maps whose text key a simple adapter binds to
		// the message text view.
		ArrayList list = new ArrayList();
		HashMap testData = new HashMap();
		String hr = this.text;
		testData.put( "text", hr );
		list.add( testData );
		SimpleListAdapter mSchedule = new SimpleListAdapter( CListFullView.getActivity( this.task.listView ), list, R.layout.selfod_msg_list, new String[] { "text" }, new int[] { R.id.msg_textview } );
		CListFullView.getListView( this.task.listView ).setAdapter( mSchedule );
	}
}
