/*
 * Handles payment results delivered as a string in message.obj, and acts only when what is 1. It
 * closes the progress dialog, pulls the braced resultStatus value out of the string and checks the
 * signature against the stored pay response's public key. Status {9000} ends the activity with its
 * uiControl result. Any other status shows the matching alpay_error_ message, and a parsing or
 * lookup failure shows the raw string instead.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import cn.ralrotra.client2034370.PaylistActivity;
import cn.ralrotra.client2034370.R;

public final class PayResultHandler extends Handler {
	private PaylistActivity activity;
	
	public PayResultHandler(PaylistActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void handleMessage(Message message) {
		String msg = null;
		String resultStatus = null;
		try {
			msg = (String) message.obj;
			switch (message.what) {
			case 1:
				activity.dismissProgressDialog();
				try {
					// Parsing the result.
					int startPos = msg.indexOf("resultStatus=");
					int endPos = msg.indexOf("}", startPos + "resultStatus=".length());
					// For a string containing resultStatus={9000}; the substring starts after the
					// equals sign and ends on the closing brace inclusive, which gives {9000}.
					resultStatus = msg.substring(startPos + "resultStatus=".length(), endPos + 1);
					
					// Check the signature; a result of 1 shows the alert.
					PayResultParser parser = new PayResultParser(msg);
					boolean flag = parser.checkSign(PaylistActivity.getPayResponse(activity).publicKey) == 1;
					if (flag) {
						ApiClient.showAlert(activity,
								activity.getString(R.string.prompt),
								activity.getResources().getString(R.string.success_for_sign),
								android.R.drawable.ic_dialog_alert);
						// This break leaves the switch, so the status code is not examined after
						// such a signature result.
						break;
					}
					
					// Status code.
					if (resultStatus.equals("{9000}")) {
						activity.setResult(activity.actionItem.uiControl);
						activity.finish();
					} else {
						// The braces are stripped to build the resource name: {6001} becomes 6001
						// and looks up alpay_error_6001. A name with no matching string resource
						// makes getString throw, and the catch below turns that into the
						// raw-message alert.
						resultStatus = resultStatus.substring(1, resultStatus.length()-1);
						String pid = "alpay_error_" + resultStatus;
						String resid = activity.getString(activity.getResources().getIdentifier(
								pid, "string", activity.getPackageName()));
						ApiClient.showAlert(activity, activity.getString(R.string.prompt),
								resid, R.drawable.icon_form_smiley_surprised);
					}
				} catch (Exception e) {
					e.printStackTrace();
					ApiClient.showAlert(
						activity, activity.getString(R.string.prompt), msg,
						R.drawable.icon_form_smiley_surprised);
				}
				break;
	
			default:
				break;
			}
			super.handleMessage(message);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
