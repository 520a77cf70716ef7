/*
 * Each instance is bound to one ListItem; a click passes that item's action to
 * ActionLauncher.launch with the adapter's activity and null as the third argument.
 */
package unnamed;

import android.view.View;

/**
 * A tap on either product of a shop home row opens the product's item page.
 */
final class ShopHomeItemClickListener implements View.OnClickListener {
	private ShopHomeAdapter adapter;
	private ListItem item;

	ShopHomeItemClickListener(ShopHomeAdapter adapter, ListItem item) {
		this.adapter = adapter;
		this.item = item;
	}

	public final void onClick(View view) {
		ActionLauncher.launch(this.adapter.activity, this.item.action, null);
	}
}
