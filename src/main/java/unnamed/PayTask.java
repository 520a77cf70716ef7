/*
 * AsyncTask that first asks the server for payment data on a background thread and stores the
 * reply as the activity's pay response. Then, on the UI thread, it hands that data to a payment
 * route chosen by payType. Type 1 passes payInfo to PayProcessor with the activity's pay handler
 * and swaps in a waiting dialog. Type 2 treats payInfo as a pay number for PayStatusChecker and
 * offers retry or cancel when that returns non-zero. A failed request shows either the server's
 * message or a network error.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import cn.ralrotra.client2034370.PaylistActivity;
import cn.ralrotra.client2034370.R;

/**
 * Task that initiates a payment request on the server and then calls the payment gateway for the transaction.
 */
public final class PayTask extends AsyncTask {
	final PaylistActivity activity;
	private ActionItem request;
	private Context context;
	/**
	 * onPostExecute acts only on 1 and 2. Any other type does nothing after a successful request.
	 */
	private int payType;
	
	public PayTask(PaylistActivity activity, ActionItem request, Context context, int payType) {
		this.activity = activity;
		this.request = request;
		this.context = context;
		this.payType = payType;
	}
	
	@Override
	protected final Object doInBackground(Object[] parameters) {
		// Runs off the UI thread, and the Boolean it returns is what onPostExecute receives.
		return this.requestPayment();
	}
	
	@Override
	protected final void onPostExecute(Object result) {
		Boolean success = (Boolean) result;
		if (success.booleanValue()) {
			try {
				switch (this.payType) {
				case 1:
					// Hand the payment info to the payment gateway.
					boolean flag = new PayProcessor().pay(PaylistActivity.getPayResponse(this.activity).payInfo, 
							PaylistActivity.getPayHandler(activity), 1, this.activity);
					// Only when pay returns true is the progress dialog swapped for one that waits
					// for the payment result.
					if (flag) {
						this.activity.dismissProgressDialog();
						PaylistActivity.setProgressDialog(this.activity, ApiClient.showProgress(this.activity, null,
								this.activity.getString(R.string.prompt_wait_payment_result), false));
					}
					break;
				case 2:
					this.activity.dismissProgressDialog();
					String payNo = PaylistActivity.getPayResponse(activity).payInfo;
					int payResult = PayStatusChecker.startPay(this.activity, null, null, payNo, "00");
					// A non-zero return from startPay shows a prompt whose buttons go to
					// PayRetryClickListener and PayCancelClickListener, both built with this task.
					if (payResult != 0) {
						AlertDialog.Builder builder = new AlertDialog.Builder(activity);
				        builder.setIcon(R.drawable.icon_form_smiley_sad)
				                .setTitle(R.string.prompt)
				                .setMessage(R.string.error_no_forex)
				                .setPositiveButton(R.string.process_ok, new PayRetryClickListener(this))
				                .setNegativeButton(R.string.process_cancel, new PayCancelClickListener(this));
				        builder.create().show();
					}
					break;
				}
			} catch (Exception e) {
				// An exception from either payment route becomes a general network-error toast.
				Toast.makeText(this.activity, R.string.error_network_general,
						Toast.LENGTH_SHORT).show();
			}
		} else {
			// A refusal shows the server's message, a failed request the network error.
			this.activity.dismissProgressDialog();
			PayResponse response = PaylistActivity.getPayResponse(this.activity);
			ActionLauncher.showError(this.activity, response == null || response.status.success
					? this.activity.getString(R.string.networkerr) : response.status.message, null);
		}
		super.onPostExecute(success);
	}
	
	private Boolean requestPayment() {
		boolean flag = false;
		try {
			// flag is set to true first but is always overwritten, either by the response status
			// on success or by false in the catch.
			flag = true;
			ActionItem request = this.request;
			Context applicationContext = this.context;
			int payType = this.payType;
			
			// The host comes from the action's hostType. zid and zidSuffix are joined with no
			// separator, and the common parameters follow the UIControl value directly.
			String urls = UrlConfig.getServerUrl(applicationContext, request.hostType) +
					"/pay/PayGet." + UrlConfig.extension + "?ActionID=" +
					request.actionId + "&SourceID=" + request.sourceId + "&ZID=" +
					request.zid + request.zidSuffix + "&PayType=" + payType +
					"&UIControl=" + request.uiControl + UrlConfig.getCommonParams(applicationContext);
			PaylistActivity.setPayResponse(this.activity, new PayResponse(
					HttpClient.request(applicationContext, urls, request.cacheTime, request.cacheTime >= 0, false)));
			flag = PaylistActivity.getPayResponse(this.activity).status.success;
		} catch (Exception e) {
			e.printStackTrace();
			// Clearing the stored response on failure makes onPostExecute show the network-error
			// text instead of an older server message.
			PaylistActivity.setPayResponse(this.activity, null);
			flag = false;
		}
		return flag;
	}
}
