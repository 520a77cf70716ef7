/*
 * Builds one button for each entry in the action's payTypeList. A tap starts a PayTask with this
 * activity, the action, the application context and that entry's actionType. The payment response
 * and the progress dialog are stored back here through the static setters, and PayResultHandler is
 * handed out through getPayHandler.
 */
package cn.ralrotra.client2034370;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import unnamed.ActionItem;
import unnamed.PayResponse;
import unnamed.PayResultHandler;
import unnamed.PayTask;

/**
 * The ways a pay action offers to pay. A choice asks the server for the payment (PayTask), which
 * hands it to that way's gateway; the gateway's answer comes to the pay handler.
 */
public class PaylistActivity extends BaseActivity {
	private PayResponse payResponse;
	private PayResultHandler payHandler;
	private ProgressDialog progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Created before any button exists, so it is ready by the time a PayTask can ask for it.
		this.payHandler = new PayResultHandler(this);
		LinearLayout list = new LinearLayout(this);
		list.setOrientation(LinearLayout.VERTICAL);
		// payTypeList must be set; an empty list leaves the page blank.
		for (int i = 0; i < this.actionItem.payTypeList.size(); i++) {
			// Captured on each pass of the loop, so each button pays with its own type.
			final ActionItem payType = (ActionItem) this.actionItem.payTypeList.get(i);
			Button button = new Button(this);
			button.setText(payType.title);
			button.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					new PayTask(PaylistActivity.this, actionItem, getApplicationContext(), payType.actionType).execute();
				}
			});
			list.addView(button);
		}
		this.container.addView(list);
	}

	public void dismissProgressDialog() {
		// Does nothing if no dialog has been set.
		if (this.progressDialog != null) {
			this.progressDialog.dismiss();
		}
	}

	public static PayResponse getPayResponse(PaylistActivity activity) {
		return activity.payResponse;
	}

	public static void setPayResponse(PaylistActivity activity, PayResponse response) {
		activity.payResponse = response;
	}

	public static PayResultHandler getPayHandler(PaylistActivity activity) {
		return activity.payHandler;
	}

	public static void setProgressDialog(PaylistActivity activity, ProgressDialog dialog) {
		activity.progressDialog = dialog;
	}
}
