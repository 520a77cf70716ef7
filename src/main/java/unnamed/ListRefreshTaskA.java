package unnamed;

import cn.ralrotra.client2034370.view.MListView;

/**
 * Runnable that starts a load on the held list; same as ListRefreshTaskB.
 */
public final class ListRefreshTaskA implements Runnable {
	private MListView listView;

	public ListRefreshTaskA(MListView listView) {
		this.listView = listView;
	}

	public final void run() {
		MListView.startLoad(listView);
	}
}
