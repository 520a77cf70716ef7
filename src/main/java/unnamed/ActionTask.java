/*
 * Loads an action's result off the UI thread, then either opens it in a new BaseActivity or adds
 * it inline to a given layout. The constructor shows a loading dialog at once, so it must run on
 * the UI thread. doInBackground fills the result field. onPostExecute reads that field, routes
 * success, server failure or no result, and dismisses the dialog in every case.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.RelativeLayout;

import cn.ralrotra.client2034370.BaseActivity;
import cn.ralrotra.client2034370.R;
import cn.ralrotra.client2034370.component.LayoutRelative;
import cn.ralrotra.client2034370.view.ActionView;

public final class ActionTask extends AsyncTask {
	private Context context;
	private ActionItem action;
	private ActionResult result;
	private int shareType;
	/**
	 * 0 starts the activity, 1 starts it for a result, and a negative value shows the result
	 * inline.
	 */
	private int mode;
	private InnerItem innerItem;
	private LoadingDialog dialog;
	private LayoutRelative layout;
	private RelativeLayout.LayoutParams layoutParams;
	private Intent intent;
	private String param;

	protected final Object doInBackground(Object[] params) {
		return fetchResult();
	}

	protected final void onPostExecute(Object result) {
		ActionResult actionResult = (ActionResult) result;
		// A null result means the load threw, so a generic network error is shown. A result with
		// an unsuccessful status shows its own message instead.
		if (this.result != null) {
			if (this.result.status.success) {
				if (this.mode >= 0) {
					this.intent = new Intent(this.context, BaseActivity.class);
					this.intent.putExtra("ApiFormShowList", this.result);
					this.intent.putExtra("ActionItem", this.action);
					this.intent.putExtra("ZID", this.action.zid);
					this.intent.putExtra("ActionID", this.action.actionId);
					this.intent.putExtra("SourceID", this.action.sourceId);
					this.intent.putExtra("ActionParam", this.action.actionParam);
					this.intent.putExtra("InnerItem", this.innerItem);
					this.intent.putExtra("ShareType", this.shareType);
					// Without keepHistory, the opened screen is left out of the back stack.
					if (!this.action.keepHistory) {
						this.intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
					}
					if (this.mode == 0) {
						this.context.startActivity(this.intent);
					} else if (this.mode == 1) {
						((Activity) this.context).startActivityForResult(this.intent, 60234);
					}
				} else {
					// negative mode: show the result inline instead of opening an activity
					ActionView actionView = new ActionView(this.context);
					actionView.setLayoutParams(this.layoutParams);
					actionView.bind((BaseActivity) this.context, this.action, this.result, 0);
					this.layout.addView(actionView);
				}
			} else {
				ActionLauncher.showError((Activity) this.context, this.result.status.message, this.result.status);
			}
		} else {
			ActionLauncher.showError((Activity) this.context, this.context.getString(R.string.mapi_network_error), null);
		}
		this.dialog.dismiss();
		super.onPostExecute(actionResult);
	}

	public ActionTask(Context context, ActionItem action, String param, int shareType, int mode, InnerItem currentItem, LayoutRelative layout, RelativeLayout.LayoutParams layoutParams) {
		this.context = context;
		this.action = action;
		this.shareType = shareType;
		this.mode = mode;
		this.innerItem = currentItem;
		this.layout = layout;
		this.layoutParams = layoutParams;
		this.param = param;
		this.dialog = LoadingDialog.create(this.context);
		this.dialog.show();
	}

	private ActionResult fetchResult() {
		try {
			// param is appended directly to the action's own parameter string, with no separator
			// between them. Any exception is printed and leaves result null.
			this.result = ApiClient.loadAction(this.context, this.action.zid, this.action.actionId, this.action.sourceId, this.action.actionParam + this.param, this.action, false);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return this.result;
	}
}
