/*
 * Turns a payment result string, delivered as message 1 on this handler's thread, into one outcome
 * on the pay screen. That outcome is an error dialog, or a finished screen that hands off to a new
 * BaseActivity, or a dialog with a looked-up or raw message. The request code, recipient id and
 * order data are read back from the activity through WeShopPayActivity's static accessors.
 */
package unnamed;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import cn.ralrotra.client2034370.BaseActivity;
import cn.ralrotra.client2034370.WeShopPayActivity;

/**
 * Handles payment result messages. Only what 1 is acted on; every message then reaches the base
 * handler.
 */
public final class WeShopPayResultHandler extends Handler {
	private WeShopPayActivity activity;

	public WeShopPayResultHandler(WeShopPayActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message message) {
		try {
			// obj must be a String. Any other type throws, and the outer catch prints it.
			String result = (String) message.obj;
			switch (message.what) {
			case 1: 
				// The progress indicator is hidden before any parsing, so it goes away on every
				// path, the exception fallback included.
				this.activity.hideProgress();
				try {
					// the status code sits between "resultStatus=" and the following "}"
					int i = result.indexOf("resultStatus=");
					int j = i + "resultStatus=".length();
					// Trace for "resultStatus={9000};memo={}": i is 0, j is 13, the first "}" from
					// j is at 18, so status is substring(13, 19), that is "{9000}".
					int k = result.indexOf("}", j);
					// The braces are kept: "resultStatus={9000}" yields "{9000}". If a marker is
					// missing, substring may throw, and the catch below shows the raw string.
					String status = result.substring(j, k + 1);
					PayResultParser payResultParser = new PayResultParser(result);
					// The check against the order data runs first. A result of 1 shows the error
					// dialog whatever the status is.
					if (payResultParser.check(WeShopPayActivity.getPayInfo(this.activity).payInfo) == 1) {
						ApiClient.showDialog(this.activity, this.activity.getString(cn.ralrotra.client2034370.R.string.dialog_attention_warning), this.activity.getResources().getString(cn.ralrotra.client2034370.R.string.dialog_errorinstallalpaymsg), android.R.drawable.ic_dialog_alert);
					} else if (status.equals("{9000}")) {
						// The result code mirrors the request: 60235 when the screen was opened
						// with it, otherwise 1.
						if (WeShopPayActivity.getRequestCode(this.activity) != 60235) {
							this.activity.setResult(1);
						} else {
							this.activity.setResult(60235);
						}
						// finish comes before the hand-off, and the result code set just above is
						// what this screen returns.
						this.activity.finish();
						Intent intent = new Intent(this.activity.getBaseContext(), BaseActivity.class);
						// A fresh ActionItem with only actionType set; BaseActivity receives it
						// under the extra key "ActionItem", along with buyok and toUID.
						ActionItem item = new ActionItem();
						item.actionType = 200003;
						intent.putExtra("buyok", true);
						intent.putExtra("toUID", WeShopPayActivity.getToUid(this.activity));
						intent.putExtra("ActionItem", item);
						this.activity.startActivityForResult(intent, 60234);
					} else {
						// Other codes look up the string alpay_error_ plus the code without
						// braces, e.g. {N} gives alpay_error_N. If there is no such string,
						// getIdentifier returns 0, getString throws, and the catch shows the raw
						// result.
						int errorId = this.activity.getResources().getIdentifier("alpay_error_" + status.substring(1, status.length() - 1), "string", this.activity.getPackageName());
						String errorMessage = this.activity.getString(errorId);
						ApiClient.showDialog(this.activity, this.activity.getString(cn.ralrotra.client2034370.R.string.dialog_attention_warning), errorMessage, cn.ralrotra.client2034370.R.drawable.ic_dialog_time);
					}
				} catch (Exception exception) {
					exception.printStackTrace();
					// The fallback shows the whole raw result string as the message.
					ApiClient.showDialog(this.activity, this.activity.getString(cn.ralrotra.client2034370.R.string.dialog_attention_warning), result, cn.ralrotra.client2034370.R.drawable.ic_dialog_time);
				}
			}
			// Reached for every what value, after case 1 when it matched; Handler's own
			// handleMessage does nothing.
			super.handleMessage(message);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
