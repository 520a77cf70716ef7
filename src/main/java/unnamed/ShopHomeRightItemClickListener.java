package unnamed;

import android.view.View;

/**
 * A tap on the right product of a shop home row opens the product's item page.
 */
final class ShopHomeRightItemClickListener implements View.OnClickListener {
	private ShopHomeAdapter adapter;
	private ListItem item;

	ShopHomeRightItemClickListener(ShopHomeAdapter adapter, ListItem item) {
		this.adapter = adapter;
		this.item = item;
	}

	public final void onClick(View view) {
		ActionLauncher.launch(this.adapter.activity, this.item.action, null);
	}
}
