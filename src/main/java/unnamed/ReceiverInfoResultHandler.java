/*
 * Fills the address detail form when the screen started with request code 60234 returns result
 * 10001 with a serialized ReceiverInfo extra. It then sets result 10003 on the detail activity.
 */
package unnamed;

import android.content.Intent;

import cn.ralrotra.client2034370.view.WeShopReceiverAddressDetailView;

public final class ReceiverInfoResultHandler implements ActivityResultCallback {
	private WeShopReceiverAddressDetailView detailView;
	
	public ReceiverInfoResultHandler(WeShopReceiverAddressDetailView view) {
		this.detailView = view;
	}

	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
			case 60234:
				if (resultCode == 10001) {
					// Requires a non-null data Intent whenever the result is 10001.
					ReceiverInfo info = (ReceiverInfo)data.getSerializableExtra("ReceiverInfo");
					// keep the returned receiver info
					WeShopReceiverAddressDetailView.setReceiverInfo(this.detailView, info);
					// update the GUI controls
					String[] contents = info.fullAddress.split(" ");
					// fullAddress must hold at least four parts split on single spaces. "A B C D"
					// fills province, city, district and street; three parts throw
					// ArrayIndexOutOfBoundsException, and any extra parts are ignored.
					WeShopReceiverAddressDetailView.getProvinceView(this.detailView).setText(contents[0]);
					WeShopReceiverAddressDetailView.getCityView(this.detailView).setText(contents[1]);
					WeShopReceiverAddressDetailView.getDistrictView(this.detailView).setText(contents[2]);
					WeShopReceiverAddressDetailView.getStreetView(this.detailView).setText(contents[3]);
					WeShopReceiverAddressDetailView.getNameView(this.detailView).setText(info.receiverName);
					WeShopReceiverAddressDetailView.getAddressView(this.detailView).setText(info.address);
    			   	WeShopReceiverAddressDetailView.getPhoneView(this.detailView).setText(info.phoneNumber);
					// the address list reloads the edited address when it is shown again
					WeShopReceiverAddressDetailView.getActivity(this.detailView).setResult(10003);
				}
			break;
			default:
		}
	}
}
