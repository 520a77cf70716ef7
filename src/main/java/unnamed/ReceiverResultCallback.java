/*
 * Handles the receiver screen's result for the cart. When that screen returns a ReceiverInfo with
 * result code 10002 or 10003 under request code 60234, the handler shows the receiver's name and
 * address and records the receiver id on the cart view. If the receiver changed, it starts a
 * freight request on a new thread.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client2034370.R;
import cn.ralrotra.client2034370.view.WeShopOrderCartView;

public final class ReceiverResultCallback implements ActivityResultCallback {
	final WeShopOrderCartView cartView;
	/** The receiver whose freight was asked last. */
	ReceiverInfo receiver;

	public ReceiverResultCallback(WeShopOrderCartView cartView) {
		this.cartView = cartView;
	}

	@Override
	public final void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		if ((requestCode == 60234)
				&& ((resultCode == 10002) || (resultCode == 10003))) {
			ReceiverInfo receiverInfo = (ReceiverInfo) data
					.getSerializableExtra("ReceiverInfo");
			if (receiverInfo != null) {
				WeShopOrderCartView.getReceiverNameView(cartView)
						.setVisibility(View.VISIBLE);

				WeShopOrderCartView.getReceiverAddressView(cartView)
						.setVisibility(View.VISIBLE);

				WeShopOrderCartView.getReceiverEmptyView(cartView)
						.setVisibility(View.GONE);

				String name = WeShopOrderCartView
						.getActivity(cartView).getResources()
						.getString(R.string.weshop_cart_receiver_format);
				// The mobile number is preferred, then the landline; if both are empty, the name
				// line keeps its earlier text.
				if (!receiverInfo.mobileNumber.equals(""))
					WeShopOrderCartView
							.getReceiverNameView(cartView)
							.setText(
									name + " " + receiverInfo.receiverName + "  "
											+ receiverInfo.mobileNumber);
				else if (!receiverInfo.phoneNumber.equals(""))
					WeShopOrderCartView
							.getReceiverNameView(cartView)
							.setText(
									name + " " + receiverInfo.receiverName + "  "
											+ receiverInfo.phoneNumber);
				WeShopOrderCartView.getReceiverAddressView(cartView)
						.setText(receiverInfo.address);

				WeShopOrderCartView.setReceiverId(cartView,
						receiverInfo.id);
				// Comparing against the last id avoids a second freight request when the same
				// receiver is chosen again; e.g. picking receiver 5 twice fetches freight only
				// once.
				if (WeShopOrderCartView.getLastReceiverId(cartView) != (receiverInfo.id)) {
					WeShopOrderCartView.setLastReceiverId(cartView,
							receiverInfo.id);
					this.receiver = receiverInfo;
					new Thread(new YunfeiRunnable(this, receiverInfo)).start();
				}
			}
		}
	}
}
