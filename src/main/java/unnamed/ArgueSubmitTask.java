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
			WeShopArgueActivity localWeShopArgueActivity = host.activity;
			// The order query is appended as given. Only the message is URL-encoded, using the
			// platform default charset.
			String str1 = WeShopArgueActivity.getOrder(host.activity).actionParam;
			String str2 = WeShopArgueActivity.getMessageInput(host.activity).getText().toString();
			String str3 = UrlConfig.getServerUrl(localWeShopArgueActivity, "") + "/weshop/order/WsOrderArgue."
					+ UrlConfig.extension + "?" + str1 + "&msg=" + URLEncoder.encode(str2)
					+ UrlConfig.getCommonParams(localWeShopArgueActivity);
			ActionInfo localActionInfo = new ActionInfo(HttpClient.request(localWeShopArgueActivity, str3, 0, true, false).optJSONObject("StatusInfo"));
			WeShopArgueActivity.getProgressDialog(host.activity).dismiss();
			// A failed status shows the server message and keeps the screen open.
			if (!localActionInfo.success) {
				// this runs on a worker thread, so the toast has to go through the UI thread
				final String message = localActionInfo.message;
				host.activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						Toast.makeText(host.activity, message, 0).show();
					}
				});
			} else {
				// On success the screen closes with result 60235.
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
					Toast.makeText(host.activity, R.string.networkerr, 0).show();
				}
			});
		}
	}
}
