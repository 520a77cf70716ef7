/*
 * Reloads the address list when a screen started with request code 60234 returns result 10003, the
 * result that ReceiverInfoResultHandler sets after an address is edited. Any other code is
 * ignored.
 */
package unnamed;

import android.content.Intent;

import cn.ralrotra.client2034370.view.WeShopReceiverAddressMgtView;

public final class ReceiverMgtResultHandler implements ActivityResultCallback {
	private WeShopReceiverAddressMgtView mgtView;
	
	public ReceiverMgtResultHandler(WeShopReceiverAddressMgtView view) {
		this.mgtView = view;
	}

	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
			case 60234:
				if (resultCode == 10003) {
					WeShopReceiverAddressMgtView.reloadAddresses(this.mgtView);
				}
			break;
			default:
		}
	}
}
