/*
 * Checks payment status off the UI thread. It builds a pay-check URL from the activity's TID and
 * TIDs plus the common parameters, sends it, and parses the reply into a PayCheckResponse. Success
 * needs both a successful status and paid set; either way, the outcome runnable is posted to the
 * activity's handler. Any exception instead posts a runnable that dismisses the dialog and shows a
 * long network-error toast.
 */
package unnamed;

import android.content.DialogInterface;
import android.widget.Toast;

import cn.ralrotra.client2034370.R;
import cn.ralrotra.client2034370.WeShopPayActivity;

final class PayCheckTask implements Runnable {
	final PayCheckClickListener parent;
	final DialogInterface dialog;

	PayCheckTask(PayCheckClickListener parent, DialogInterface dialog) {
		this.parent = parent;
		this.dialog = dialog;
	}

	@Override
	public final void run() {
		try {
			WeShopPayActivity activity = parent.activity;
			long tid = WeShopPayActivity.getTid(parent.activity);
			String tids = WeShopPayActivity.getTids(parent.activity);
			String url = UrlConfig.getServerUrl(activity, "") + "/weshop/order/WsOrderPayCheck."
					+ UrlConfig.extension + "?TID=" + tid + "&TIDs=" + tids
					+ UrlConfig.getCommonParams(activity);
			PayCheckResponse response = new PayCheckResponse(HttpClient.request(activity, url, 0, true, false));
			// A call that succeeds but reports the order as not paid still goes to the failure
			// runnable.
			if (response.status.success && response.paid) {
				WeShopPayActivity.getHandler(parent.activity).post(new PayCheckSuccessRunnable(this));
			} else {
				WeShopPayActivity.getHandler(parent.activity).post(new PayCheckFailRunnable(this));
			}
		} catch (Exception e) {
			e.printStackTrace();
			WeShopPayActivity.getHandler(parent.activity).post(new Runnable() {
				public void run() {
					dialog.dismiss();
					Toast.makeText(parent.activity, R.string.networkerr, Toast.LENGTH_LONG).show();
				}
			});
		}
	}
}
