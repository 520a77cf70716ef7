/*
 * Shows a prompt and a finish button. Pressing the button shows a loading dialog and calls the API
 * on a new thread, then returns to the UI thread to dismiss the dialog and show the outcome. With
 * no answer, whether from an exception or a null reply, the network error text is shown. With an
 * answer, its status message is shown, finishCallback runs only on success, and statusCallback
 * always gets the State.
 */
package cn.ralrotra.client2034370.view;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.json.JSONObject;

import cn.ralrotra.client2034370.BaseActivity;
import cn.ralrotra.client2034370.R;

import unnamed.ActionCallback;
import unnamed.ActionInfo;
import unnamed.ActionItem;
import unnamed.ApiClient;
import unnamed.FinishClickListener;
import unnamed.FinishResultListener;
import unnamed.LoadingDialog;
import unnamed.StatusCallback;

/**
 * Finishes an order (its parameter names it) once the buyer confirms it arrived. A finished
 * order fires the finish action; the order's state from every answer goes to the status
 * callback. Both set the page's result for the screen that opened it.
 */
public class WeShopFinishView extends LinearLayout {
	private BaseActivity activity;
	/**
	 * Both callbacks are made once with the view, before show runs, and serve every press.
	 */
	private final ActionCallback finishCallback = new FinishClickListener(this);
	private final StatusCallback statusCallback = new FinishResultListener(this);

	public WeShopFinishView(Context context) {
		super(context);
	}

	public void show(final BaseActivity activity, final ActionItem item) {
		this.activity = activity;
		setOrientation(VERTICAL);
		final TextView message = new TextView(activity);
		message.setText(R.string.finish_prompt);
		Button finish = new Button(activity);
		finish.setText(R.string.finish_order);
		addView(message);
		addView(finish);
		// One dialog per show, reused by every press.
		final LoadingDialog dialog = LoadingDialog.create(activity);
		finish.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dialog.show();
				new Thread() {
					public void run() {
						JSONObject answer = null;
						try {
							answer = ApiClient.finishOrder(activity, item.actionParam);
						} catch (Exception e) {
							// Any failure is logged and leaves answer null, which is handled as a
							// network error below.
							ApiClient.log("WeShopFinishView", e.toString());
						}
						final JSONObject result = answer;
						// Views are touched only on the UI thread, so the result crosses back
						// through runOnUiThread.
						activity.runOnUiThread(new Runnable() {
							public void run() {
								dialog.dismiss();
								if (result == null) {
									message.setText(R.string.networkerr);
									return;
								}
								ActionInfo info = new ActionInfo(result.optJSONObject("StatusInfo"));
								message.setText(info.message);
								if (info.success) {
									WeShopFinishView.this.finishCallback.onAction();
								}
								// optInt gives 0 when the answer has no State; this runs after
								// finishCallback.
								WeShopFinishView.this.statusCallback.onStatusChanged(result.optInt("State"));
							}
						});
					}
				}.start();
			}
		});
	}

	public static BaseActivity getActivity(WeShopFinishView view) {
		return view.activity;
	}
}
