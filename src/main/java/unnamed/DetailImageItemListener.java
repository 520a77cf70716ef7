/*
 * Holds the adapter and the image item of the bound row. A click passes the adapter's activity and
 * the item's action to ActionLauncher.launch with a null third argument.
 */
package unnamed;

import android.view.View;

/**
 * A tap on a gallery image opens its action, when it has one.
 */
public final class DetailImageItemListener implements View.OnClickListener {
	private DetailImageListAdapter adapter;
	private DetailImageItem item;

	public DetailImageItemListener(DetailImageListAdapter adapter, DetailImageItem item) {
		this.adapter = adapter;
		this.item = item;
	}

	public final void onClick(View v) {
		if (this.item.action != null) {
			ActionLauncher.launch(this.adapter.activity, this.item.action, null);
		}
	}
}
