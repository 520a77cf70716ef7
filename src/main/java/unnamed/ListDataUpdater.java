/*
 * Merges a freshly loaded result into an MListView: a page above 1 appends the result items, page
 * 1 or lower replaces the list. The first run creates the ListAdapter and attaches it to the list
 * view; later runs point the existing adapter at the current list and notify it.
 */
package unnamed;

import cn.ralrotra.client2034370.view.MListView;

public final class ListDataUpdater implements Runnable {
	private MListView listView;

	public ListDataUpdater(MListView listView) {
		this.listView = listView;
	}

	public final void run() {
		if (MListView.getPage(listView) > 1) {
			MListView.getItems(listView).addAll(MListView.getResult(listView).items);
		} else {
			MListView.setItems(listView, MListView.getResult(listView).items);
		}
		if (MListView.getAdapter(listView) == null) {
			MListView.setAdapter(listView, new ListAdapter(listView, MListView.getActivity(listView), MListView.getListConfig(listView), MListView.getItems(listView)));
			MListView.getListView(listView).setAdapter(MListView.getAdapter(listView));
		} else {
			MListView.getAdapter(listView).items = MListView.getItems(listView);
			MListView.getAdapter(listView).notifyDataSetChanged();
		}
	}
}
