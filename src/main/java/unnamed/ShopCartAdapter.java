/*
 * Adapts the cart's flat list of ShopCartListResult.Row objects to list rows, recycling each row's
 * views through a ShopCartViewHolder stored as the row's tag. A shop header shows only where the
 * shop name changes, so rows of one shop must sit next to each other in the list.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import cn.ralrotra.client2034370.R;
import cn.ralrotra.client2034370.view.WeShopCartView;

/**
 * The cart's rows; a row that starts a shop shows the shop's name above it.
 */
public final class ShopCartAdapter extends BaseAdapter {
	private WeShopCartView view;
	private ArrayList items;

	public ShopCartAdapter(WeShopCartView view, ArrayList items) {
		this.view = view;
		this.items = items;
	}

	public final int getCount() {
		return this.items.size();
	}

	public final Object getItem(int position) {
		return this.items.get(position);
	}

	public final long getItemId(int position) {
		return position;
	}

	public final View getView(int position, View row, ViewGroup parent) {
		ShopCartViewHolder holder;
		// A new row looks up its views once; a recycled row reuses the holder from its tag.
		if (row == null) {
			row = LayoutInflater.from(this.view.getContext()).inflate(R.layout.wshop_cart_item, null);
			holder = new ShopCartViewHolder(this.view);
			holder.titleText = (TextView) row.findViewById(R.id.cart_shop);
			holder.nameText = (TextView) row.findViewById(R.id.cart_title);
			holder.extraText = (TextView) row.findViewById(R.id.cart_spec);
			holder.priceText = (TextView) row.findViewById(R.id.cart_price);
			holder.countText = (TextView) row.findViewById(R.id.cart_count);
			holder.stockText = (TextView) row.findViewById(R.id.cart_stock);
			holder.statusText = (TextView) row.findViewById(R.id.cart_status);
			row.setTag(holder);
		} else {
			holder = (ShopCartViewHolder) row.getTag();
		}
		ShopCartListResult.Row item = (ShopCartListResult.Row) this.items.get(position);
		// The header shows on the first row and wherever shopName differs from the row above:
		// shops A, A, B give visible, gone, visible.
		boolean first = position == 0 || !((ShopCartListResult.Row) this.items.get(position - 1)).shopName.equals(item.shopName);
		holder.titleText.setVisibility(first ? View.VISIBLE : View.GONE);
		holder.titleText.setText(item.shopName);
		holder.nameText.setText(item.title);
		holder.extraText.setText(item.spec);
		holder.priceText.setText(item.price);
		holder.countText.setText(this.view.getResources().getString(R.string.wshop_cart_count, item.count, item.amount));
		holder.stockText.setText(this.view.getResources().getString(R.string.wshop_cart_stock, item.stock));
		// Visibility is set on every bind because a recycled row keeps the last row's state. The
		// status hides only when the item is on sale and the count fits the stock. On sale with
		// count 3 and stock 2 shows the short text; an off-sale item always shows the off-sale
		// text.
		holder.statusText.setVisibility(item.onSale && item.count <= item.stock ? View.GONE : View.VISIBLE);
		holder.statusText.setText(item.onSale ? R.string.wshop_cart_short : R.string.wshop_cart_off_sale);
		return row;
	}
}
