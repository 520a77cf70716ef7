/*
 * Row click handler created on each bind; it launches the bound item's action through
 * ActionLauncher with the list view's activity as context.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client2034370.view.MListView;

final class ListItemClickListener implements View.OnClickListener {
	private ListAdapter adapter;
	private ListItem item;

	ListItemClickListener(ListAdapter adapter, ListItem item) {
		this.adapter = adapter;
		this.item = item;
	}

	public final void onClick(View view) {
		ActionLauncher.launch(MListView.getActivity(adapter.listView), item.action, null);
	}
}
