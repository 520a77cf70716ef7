/*
 * Wraps MListView.startLoad in a Runnable so that a load can be queued; each run starts one load.
 */
package unnamed;

import cn.ralrotra.client2034370.view.MListView;

/**
 * Runnable that starts a load on the held list.
 */
public final class ListRefreshTask implements Runnable {
	private MListView listView;

	public ListRefreshTask(MListView listView) {
		this.listView = listView;
	}

	public final void run() {
		MListView.startLoad(listView);
	}
}
