package unnamed;

import cn.ralrotra.client2034370.view.CListFullView;

/**
 * Load callback that also starts a full reload of the list.
 */
public final class ListLoadCallbackAlt implements ReloadCallback
{
		private CListFullView listView;

		public ListLoadCallbackAlt( CListFullView listView )
		{
			this.listView = listView;
		}

		public final void reload()
		{
			CListFullView.startReload( this.listView );
		}
}
