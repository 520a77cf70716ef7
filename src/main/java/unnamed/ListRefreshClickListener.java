/*
 * Makes a click on the attached view start the XListView's load-more step.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client2034370.component.XListView;

public final class ListRefreshClickListener implements View.OnClickListener {
	private XListView listView;

	public ListRefreshClickListener(XListView listView) {
		this.listView = listView;
	}

	public final void onClick(View v) {
		this.listView.startLoadMore();
	}
}
