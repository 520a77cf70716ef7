/*
 * Runs off the UI thread to post the user's message for an order. It builds a request URL from the
 * server base, the order's action parameter, the URL-encoded message text and the common
 * parameters, sends it, and reads the StatusInfo object of the reply. On success the activity
 * finishes with result 60235. On a failed status the server's message is shown as a toast, and on
 * any exception a network-error toast is shown; in both cases the screen stays open.
 */
package unnamed;

import android.widget.Toast;

import cn.ralrotra.client2034370.WeShopArgueActivity;

import java.net.URLEncoder;

final class ArgueSubmitTask implements Runnable {
	private ArgueSubmitClickListener host;

	ArgueSubmitTask(ArgueSubmitClickListener argueSubmitClickListener) {
		this.host = argueSubmitClickListener;
	}

	@Override
	public final void run() {
		try {
			WeShopArgueActivity activity = host.activity;
			String orderParam = WeShopArgueActivity.getOrder(host.activity).actionParam;
			String text = WeShopArgueActivity.getMessageInput(host.activity).getText().toString();
			// orderParam is inserted raw right after the question mark, so it must already be in
			// query form; only the message text is encoded here.
			String url = UrlConfig.getServerUrl(activity, "") + "/weshop/order/WsOrderArgue."
					+ UrlConfig.extension + "?" + orderParam + "&msg=" + URLEncoder.encode(text)
					+ UrlConfig.getCommonParams(activity);
			ActionInfo info = new ActionInfo(HttpClient.request(activity, url, 0, true, false).optJSONObject("StatusInfo"));
			WeShopArgueActivity.getProgressDialog(host.activity).dismiss();
			if (!info.success) {
				// this runs on a worker thread, so the toast has to go through the UI thread
				final String message = info.message;
				host.activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						Toast.makeText(host.activity, message, Toast.LENGTH_SHORT).show();
					}
				});
			} else {
				host.activity.setResult(60235);
				host.activity.finish();
			}
		} catch (Exception e) {
			e.printStackTrace();
			// No answer came: the dialog closes and the network error shows, the screen stays open.
			WeShopArgueActivity.getProgressDialog(host.activity).dismiss();
			host.activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					Toast.makeText(host.activity, R.string.networkerr, Toast.LENGTH_SHORT).show();
				}
			});
		}
	}
}
