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
public final class PayResultHandler2 extends Handler {
	private WeShopPayActivity activity;

	public PayResultHandler2(WeShopPayActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message paramMessage) {
		try {
			// obj must be a String. Any other type throws, and the outer catch prints it.
			String str3 = (String) paramMessage.obj;
			switch (paramMessage.what) {
			case 1: 
				this.activity.hideProgress();
				try {
					// the status code sits between "resultStatus=" and the following "}"
					int i = str3.indexOf("resultStatus=");
					int j = i + "resultStatus=".length();
					int k = str3.indexOf("}", j);
					// The braces are kept: "resultStatus={9000}" yields "{9000}". If a marker is
					// missing, substring may throw, and the catch below shows the raw string.
					String str2 = str3.substring(j, k + 1);
					PayResultParser payResultParser = new PayResultParser(str3);
					// The check against the order data runs first. A result of 1 shows the error
					// dialog whatever the status is.
					if (payResultParser.check(WeShopPayActivity.getPayInfo(this.activity).payInfo) == 1) {
						ApiClient.showDialog(this.activity, this.activity.getString(cn.ralrotra.client2034370.R.string.dialog_attention_warning), this.activity.getResources().getString(cn.ralrotra.client2034370.R.string.dialog_errorinstallalpaymsg), 17301543);
					} else if (str2.equals("{9000}")) {
						// The result code mirrors the request: 60235 when the screen was opened
						// with it, otherwise 1.
						if (WeShopPayActivity.getRequestCode(this.activity) != 60235) {
							this.activity.setResult(1);
						} else {
							this.activity.setResult(60235);
						}
						this.activity.finish();
						Intent intent = new Intent(this.activity.getBaseContext(), BaseActivity.class);
						ActionItem localActionItem = new ActionItem();
						localActionItem.actionType = 200003;
						intent.putExtra("buyok", true);
						intent.putExtra("toUID", WeShopPayActivity.getToUid(this.activity));
						intent.putExtra("ActionItem", localActionItem);
						this.activity.startActivityForResult(intent, 60234);
					} else {
						// Other codes look up the string alpay_error_ plus the code without
						// braces, e.g. {N} gives alpay_error_N. If there is no such string,
						// getIdentifier returns 0, getString throws, and the catch shows the raw
						// result.
						int m = this.activity.getResources().getIdentifier("alpay_error_" + str2.substring(1, str2.length() - 1), "string", this.activity.getPackageName());
						String str3_1 = this.activity.getString(m);
						ApiClient.showDialog(this.activity, this.activity.getString(cn.ralrotra.client2034370.R.string.dialog_attention_warning), str3_1, cn.ralrotra.client2034370.R.drawable.ic_dialog_time);
					}
				} catch (Exception exception) {
					exception.printStackTrace();
					ApiClient.showDialog(this.activity, this.activity.getString(cn.ralrotra.client2034370.R.string.dialog_attention_warning), str3, cn.ralrotra.client2034370.R.drawable.ic_dialog_time);
				}
			}
			super.handleMessage(paramMessage);
		} catch (Exception localException) {
			localException.printStackTrace();
		}
	}
}
