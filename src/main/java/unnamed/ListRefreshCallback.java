/*
 * Adapts a full list view to the action callback interface; each action marks the list's refresh
 * as complete.
 */
package unnamed;

import cn.ralrotra.client2034370.view.CListFullView;

public final class ListRefreshCallback implements ActionCallback
{
		private CListFullView listView;

		public ListRefreshCallback( CListFullView listView )
		{
			this.listView = listView;
		}

		public final void onAction()
		{
				CListFullView.refreshComplete( this.listView );
		}
}
