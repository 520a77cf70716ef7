/*
 * Pays one order. onCreate reads the order id, the target user and the request code from the
 * intent, builds the amount line, one button per pay type, and the done and check buttons. It then
 * fetches the payment from the server on a worker thread. The result is posted to
 * WeShopPayResultHandler and shown by showPayment, which stores payInfo; pay works from that
 * stored payInfo, and the handler and listeners read this activity's fields through the static
 * getters.
 */
package cn.ralrotra.client2034370;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import unnamed.ActionItem;
import unnamed.ActionLauncher;
import unnamed.ApiClient;
import unnamed.PayCheckClickListener;
import unnamed.PayConfirmClickListener;
import unnamed.PayProcessor;
import unnamed.PayResponse;
import unnamed.PayStatusChecker;
import unnamed.WeShopPayResultHandler;

/**
 * Pays an order (TID): the amount the server asks, a button for each way to pay, which hands the
 * payment to that way's gateway, and the buttons that say the payment is done or ask the server
 * whether it is.
 */
public class WeShopPayActivity extends BaseActivity {
	private long tid;
	private String tids = "";
	private long toUid;
	private int requestCode;
	private PayResponse payInfo;
	private Handler handler;
	private ProgressDialog progress;
	public TextView amountText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Missing extras default to 0.
		this.tid = getIntent().getLongExtra("TID", 0);
		this.toUid = getIntent().getLongExtra("toUID", 0);
		// The extra is named "ResultCode"; its value is later handed to PayCheckClickListener.
		this.requestCode = getIntent().getIntExtra("ResultCode", 0);
		// Created before the fetch thread starts, so the thread always has a handler to post to.
		this.handler = new WeShopPayResultHandler(this);
		LinearLayout page = new LinearLayout(this);
		page.setOrientation(LinearLayout.VERTICAL);
		this.amountText = new TextView(this);
		page.addView(this.amountText);
		ArrayList payTypes = (ArrayList) getIntent().getSerializableExtra("PayTypeList");
		// A missing "PayTypeList" gives no pay buttons; the done and check buttons are always
		// added.
		for (int i = 0; payTypes != null && i < payTypes.size(); i++) {
			final ActionItem payType = (ActionItem) payTypes.get(i);
			Button button = new Button(this);
			button.setText(payType.title);
			button.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					pay(payType.actionType);
				}
			});
			page.addView(button);
		}
		Button done = new Button(this);
		done.setText(R.string.pay_done);
		done.setOnClickListener(new PayConfirmClickListener(this));
		page.addView(done);
		Button check = new Button(this);
		check.setText(R.string.pay_check);
		check.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				new AlertDialog.Builder(WeShopPayActivity.this).setTitle(R.string.pay_check).setMessage(R.string.pay_check_hint)
						.setPositiveButton(R.string.yes, new PayCheckClickListener(WeShopPayActivity.this, requestCode)).setNegativeButton(R.string.no, null).show();
			}
		});
		page.addView(check);
		this.container.addView(page);
		new Thread() {
			public void run() {
				PayResponse response = null;
				try {
					response = ApiClient.orderPay(WeShopPayActivity.this, tid);
				} catch (Exception e) {
					// A failure is only logged; response stays null, and showPayment reports the
					// network error.
					ApiClient.log("WeShopPayActivity", e.toString());
				}
				final PayResponse result = response;
				// Posted to the handler, so showPayment runs on the handler's thread.
				handler.post(new Runnable() {
					public void run() {
						showPayment(result);
					}
				});
			}
		}.start();
	}

	private void showPayment(PayResponse response) {
		if (response == null || !response.status.success) {
			// With no response, the message is the network error and no status is passed;
			// otherwise the server's message and status are shown.
			ActionLauncher.showError(this, response == null ? getString(R.string.networkerr) : response.status.message, response == null ? null : response.status);
			return;
		}
		// Stored only on success, so pay ignores taps before a good answer has arrived or after a
		// failed one.
		this.payInfo = response;
		this.amountText.setText(getString(R.string.pay_amount) + response.amount);
	}

	/** Hands the payment to the gateway of payType: 1 answers through the handler, 2 at once. */
	private void pay(int payType) {
		if (this.payInfo == null) {
			return;
		}
		if (payType == 1) {
			// The dialog is kept in progress so hideProgress can close it later.
			this.progress = ApiClient.showProgress(this, null, getString(R.string.prompt_wait_payment_result), false);
			new PayProcessor().pay(this.payInfo.payInfo, this.handler, 1, this);
		} else if (PayStatusChecker.startPay(this, null, null, this.payInfo.payInfo, "00") != 0) {
			ApiClient.showDialog(this, getString(R.string.dialog_attention_warning), getString(R.string.error_no_forex), R.drawable.ic_dialog_time);
		}
	}

	public void hideProgress() {
		// Does nothing when no progress dialog was shown, as for any payType other than 1.
		if (this.progress != null) {
			this.progress.dismiss();
		}
	}

	public static long getTid(WeShopPayActivity activity) {
		return activity.tid;
	}

	public static String getTids(WeShopPayActivity activity) {
		return activity.tids;
	}

	public static long getToUid(WeShopPayActivity activity) {
		return activity.toUid;
	}

	public static int getRequestCode(WeShopPayActivity activity) {
		return activity.requestCode;
	}

	public static Handler getHandler(WeShopPayActivity activity) {
		return activity.handler;
	}

	public static PayResponse getPayInfo(WeShopPayActivity activity) {
		return activity.payInfo;
	}
}
