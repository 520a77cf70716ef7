/*
 * Stand-in for the payment gateway's client, which is not rebuilt: pay hands the payment on and the
 * gateway's answer comes back to the handler as message what, its text
 * "resultStatus={..};memo={..};result={..}". The stand-in answers unpaid ({6001}) unless a test's
 * own call to answerPaid says otherwise.
 */
package unnamed;

import android.app.Activity;
import android.os.Handler;

public final class PayProcessor {
	private static boolean paid;

	public static void answerPaid(boolean paid) {
		PayProcessor.paid = paid;
	}

	public boolean pay(final String payInfo, final Handler handler, final int what, Activity activity) {
		new Thread() {
			public void run() {
				String result = paid ? "resultStatus={9000};memo={};result={" + payInfo + "&success=\"true\"&sign=\"stand-in\"}"
						: "resultStatus={6001};memo={The payment was not completed};result={}";
				handler.sendMessage(handler.obtainMessage(what, result));
			}
		}.start();
		return true;
	}
}
