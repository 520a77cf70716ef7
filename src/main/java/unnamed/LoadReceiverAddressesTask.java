/*
 * Loads the receiver address list for the management screen. A successful status with data stores
 * the addresses on the view and refreshes the list, while a successful status without data changes
 * nothing. A failed status shows the server message in an error dialog that a DismissClickListener
 * closes. An exception is only printed, with no dialog.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;

import cn.ralrotra.client2034370.R;
import cn.ralrotra.client2034370.view.WeShopReceiverAddressMgtView;

public final class LoadReceiverAddressesTask implements Runnable {
	private WeShopReceiverAddressMgtView mgtView;
	
	public LoadReceiverAddressesTask(WeShopReceiverAddressMgtView view) {
		this.mgtView = view;
	}

	@Override
	public final void run() {
		try {
			// The activity also serves as the Context for the request.
			ReceiverAddress obj = ApiClient.getReceiverAddresses((Context) WeShopReceiverAddressMgtView.getActivity(this.mgtView));
			// check return code
			if(obj.status.success){
				// Read API result succeed
				if (obj.hasData){
					WeShopReceiverAddressMgtView.setAddresses(this.mgtView, obj);
					// Refresh UI
					WeShopReceiverAddressMgtView.refreshAddressList(this.mgtView);
				}
			}
			else{
				// Failed; the dialog is shown on the UI thread, this runs on a worker thread.
				WeShopReceiverAddressMgtView.getActivity(this.mgtView).runOnUiThread(() -> new AlertDialog.Builder(WeShopReceiverAddressMgtView.getActivity(this.mgtView))
				.setIcon(R.drawable.wshop_icon_err).setTitle(R.string.wshop_systips)
				.setMessage(obj.status.message)
				.setNeutralButton(R.string.wshop_dialog_close, new DismissClickListener(this)).show());
			}
		} catch (Exception e) {
			e.printStackTrace();
		} 
	}

}
