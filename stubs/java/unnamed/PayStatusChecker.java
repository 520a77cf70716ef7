/*
 * Stand-in for the card payment plugin, which is not rebuilt: startPay answers 0 when the payment
 * went through and -1 when it did not. It answers unpaid unless a test's own call to answerPaid
 * says otherwise.
 */
package unnamed;

import android.app.Activity;

public final class PayStatusChecker {
	private static boolean paid;

	public static void answerPaid(boolean paid) {
		PayStatusChecker.paid = paid;
	}

	public static int startPay(Activity activity, String spId, String sysProvider, String payNo, String mode) {
		return paid ? 0 : -1;
	}
}
