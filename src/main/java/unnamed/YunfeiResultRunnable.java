/*
 * Applies a freight calculation result to the cart on the UI thread. It writes each matching
 * freight entry's text into the cart groups, refreshes the cart list, recomputes the freight sum
 * and rewrites the total label. A failed status only shows the server message.
 */
package unnamed;

import cn.ralrotra.client2034370.R;
import cn.ralrotra.client2034370.view.WeShopOrderCartView;

import java.util.ArrayList;

final class YunfeiResultRunnable implements Runnable {
	private YunfeiRunnable task;
	private YunfeiResult result;

	YunfeiResultRunnable(YunfeiRunnable task, YunfeiResult result) {
		this.task = task;
		this.result = result;
	}

	@Override
	public final void run() {
		if (this.result.status.success) {
			for (int i = 0; i < this.task.callback.cartView.groups
					.size(); i++) {
				// Each group entry is a list whose first element is the group's CartGroupInfo.
				// That element is matched to result items by comparing its quantity with the item
				// key.
				CartGroupInfo group = (CartGroupInfo) ((ArrayList) this.task.callback.cartView.groups
						.get(i)).get(0);
				for (int j = 0; j < this.result.items.size(); j++) {
					if (group.quantity == ((YunfeiItem) this.result.items
							.get(j)).key) {
						switch (((YunfeiItem) this.result.items
								.get(j)).freight.state) {
						// States -1 and 0 set shopId to the mall string and shopName to the
						// freight text. State 1 puts the text in shopId and the amount label in
						// shopName. Other states leave the group unchanged.
						case -1:
						case 0:
							group.shopId = WeShopOrderCartView
									.getActivity(this.task.callback.cartView)
									.getResources()
									.getString(R.string.weshop_mall);
							group.shopName = ((YunfeiItem) this.result.items
									.get(j)).freight.text;
							break;
						case 1:
							group.shopId = ((YunfeiItem) this.result.items
									.get(j)).freight.text;
							group.shopName = ((YunfeiItem) this.result.items
									.get(j)).freight.amount.label;
						}
					}
				}
			}
			WeShopOrderCartView
					.getCartAdapter(this.task.callback.cartView)
					.notifyDataSetChanged();

			// Only positive states with a non-empty amount value add to the freight. A non-numeric
			// value throws NumberFormatException. The freight of an earlier receiver goes first.
			WeShopOrderCartView.setFreight(this.task.callback.cartView, 0);
			for (int i = 0; i < this.result.items.size(); i++) {
				CartItemFee item = ((YunfeiItem) this.result.items
						.get(i)).freight;
				if ((item.state > 0) && (item.amount != null)
						&& (item.amount.amount != null)
						&& (!item.amount.amount.equals(""))) {
					WeShopOrderCartView.addFreight(
							this.task.callback.cartView,
							Double.parseDouble(item.amount.amount));
				}
			}

			// The total is goods amount minus discount plus freight, to two decimals; e.g. 100
			// minus 10 plus freights of 8 and 5.5 shows 103.50 after the prefix.
			WeShopOrderCartView
					.getTotalView(this.task.callback.cartView)
					.setText(
							WeShopOrderCartView.getTotalPrefix(this.task.callback.cartView)
									+ String.format(
											"%.2f",
											new Object[] { Double.valueOf(WeShopOrderCartView.getGoodsAmount(this.task.callback.cartView)
													- WeShopOrderCartView.getDiscount(this.task.callback.cartView)
													+ WeShopOrderCartView.getFreight(this.task.callback.cartView)) }));
		} else {
			WeShopOrderCartView.showMessage(
					this.task.callback.cartView,
					WeShopOrderCartView.getActivity(this.task.callback.cartView),
					this.result.status.message);
		}
	}

}
