package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import cn.ralrotra.client2034370.view.WeShopOrderCartView;

/**
 * Takes a quantity typed for an item: a number of 1 or more becomes the item's quantity and the
 * line price and totals follow; anything else is left alone.
 */
final class CartQuantityTextWatcher implements TextWatcher {
	private CartListAdapter adapter;
	private CartProductItem item;

	CartQuantityTextWatcher(CartListAdapter adapter, CartProductItem item) {
		this.adapter = adapter;
		this.item = item;
	}

	public final void afterTextChanged(Editable s) {
		try {
			int quantity = Integer.parseInt(s.toString());
			if (quantity >= 1 && quantity != this.item.quantity) {
				this.item.quantity = quantity;
				this.item.totalPrice = Double.parseDouble(this.item.priceInfo.amount) * quantity;
				WeShopOrderCartView.recalculate(this.adapter.view);
			}
		} catch (NumberFormatException e) {
		}
	}

	public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	public final void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}
