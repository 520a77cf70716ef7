/*
 * Adapts a full list view to the reload callback interface; calling reload starts the list's own
 * reload.
 */
package unnamed;

import cn.ralrotra.client2034370.view.CListFullView;

public final class ListLoadCallback implements ReloadCallback
{
		private CListFullView listView;

		public ListLoadCallback(CListFullView listView )
		{
				this.listView = listView;
		}

		public final void reload()
		{
			 CListFullView.startReload( this.listView );
		}
}
