/*
 * Changes the row locally first, then syncs with the server. The local step recalculates the
 * totals at once; update then runs on a new thread and posts its results through the view's UI
 * handler, since views may only be touched on the UI thread.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import cn.ralrotra.client2034370.view.WeShopOrderCartView;

/**
 * Takes a quantity typed for an item: a number of 1 or more becomes the item's quantity and the
 * line price and totals follow, then the server's cart that the order is made from takes it and
 * the promotions and the freight follow; anything else is left alone.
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
			// Empty or non-numeric text, such as a cleared field, throws NumberFormatException and
			// is ignored.
			int quantity = Integer.parseInt(s.toString());
			// Typing the current quantity again sends nothing, and 0 or negative numbers never
			// reach the server.
			if (quantity >= 1 && quantity != this.item.quantity) {
				this.item.quantity = quantity;
				// E.g. a unit price of "12.50" and a quantity of 3 give a line price of 37.5.
				this.item.totalPrice = Double.parseDouble(this.item.priceInfo.amount) * quantity;
				WeShopOrderCartView.recalculate(this.adapter.view);
				// quantity is effectively final, so the thread sends the value typed now even if
				// the field changes again before it runs.
				new Thread(() -> update(this.adapter.view, this.item.skuId, quantity)).start();
			}
		} catch (NumberFormatException e) {
		}
	}

	/** Off the UI thread: the cart's new count, then its promotions and the freight to the receiver. */
	private static void update(final WeShopOrderCartView view, long skuId, int quantity) {
		try {
			final ShopCartListResult cart = ApiClient.updateCart(WeShopOrderCartView.getActivity(view), WeShopOrderCartView.getCartId(view), skuId, quantity);
			WeShopOrderCartView.getUiHandler(view).post(new Runnable() {
				public void run() {
					if (cart.status.success) {
						view.promotionGroups.putAll(cart.promotions);
						WeShopOrderCartView.recalculate(view);
					} else {
						WeShopOrderCartView.showMessage(view, WeShopOrderCartView.getActivity(view), cart.status.message);
					}
				}
			});
			// This part stays on the worker thread; resultCallback must be a
			// ReceiverResultCallback, or the cast throws ClassCastException.
			ReceiverResultCallback callback = (ReceiverResultCallback) WeShopOrderCartView.getActivity(view).resultCallback;
			if (cart.status.success && callback.receiver != null) {
				new YunfeiRunnable(callback, callback.receiver).run();
			}
		} catch (Exception e) {
			e.printStackTrace();
			WeShopOrderCartView.getUiHandler(view).post(new Runnable() {
				public void run() {
					WeShopOrderCartView.showMessage(view, WeShopOrderCartView.getActivity(view),
							WeShopOrderCartView.getActivity(view).getString(R.string.networkerr));
				}
			});
		}
	}

	public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	public final void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}
