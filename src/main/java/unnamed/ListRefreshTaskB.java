package unnamed;

import cn.ralrotra.client2034370.view.MListView;

/**
 * Runnable that starts a load on the held list; same as ListRefreshTaskA.
 */
public final class ListRefreshTaskB implements Runnable {
	private MListView listView;

	public ListRefreshTaskB(MListView listView) {
		this.listView = listView;
	}

	public final void run() {
		MListView.startLoad(listView);
	}
}
