/*
 * Fetches user info in the background and acts on the result. The constructor stores the launch
 * settings and shows a loading dialog at once, and doInBackground calls the API. onPostExecute
 * then opens the user info activity, adds a user info view to the container, or shows an error,
 * and dismisses the dialog.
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
import cn.ralrotra.client2034370.view.WeShopUserInfoView;

public final class UserInfoLoadTask extends AsyncTask {

	private Context context;
	private LoadingDialog progressDialog;
	private ActionItem actionItem;
	private int launchMode;
	/**
	 * Set by loadUserInfo on the background thread and read in onPostExecute, which runs after it.
	 */
	private UserInfoResponse userInfo;
	private InnerItem innerItem;
	private LayoutRelative container;
	private RelativeLayout.LayoutParams layoutParams;
	private Intent intent;
	private String plusParams;

	@Override
	protected final Object doInBackground(Object[] objectArray) {
		return loadUserInfo();
	}

	@Override
	protected final void onPostExecute(Object result) {
		UserInfoResponse response = (UserInfoResponse) result;
		// A null response means the fetch threw and shows the generic unknown error.
		if (response != null) {
			if (response.actionInfo.success) {
				// a negative launch mode shows the user info inside the container
				if (launchMode >= 0) {
					// Mode 0 starts the activity and mode 1 starts it for a result with request
					// code 60234; the intent carries the user info, the extra params and the
					// action item's fields.
					intent = new Intent(context, BaseActivity.class);
					intent.putExtra("UserInfo", userInfo);
					intent.putExtra("PlusParams", plusParams);
					intent.putExtra("ActionItem", actionItem);
					intent.putExtra("ZID", actionItem.zid);
					intent.putExtra("ActionID", actionItem.actionId);
					intent.putExtra("SourceID", actionItem.sourceId);
					intent.putExtra("ActionParam", actionItem.actionParam);
					intent.putExtra("InnerItem", innerItem);

					// Without keepHistory the started activity is kept out of the back stack.
					if (!actionItem.keepHistory) {
						intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
					}

					if (launchMode == 0) {
						context.startActivity(intent);
					} else if (launchMode == 1) {
						((Activity) context).startActivityForResult(intent,
								60234);
					}
				} else {
					// This branch casts context to BaseActivity, so the task must be created with
					// one.
					WeShopUserInfoView userInfoView = new WeShopUserInfoView(
							this.context);
					userInfoView.setLayoutParams(this.layoutParams);
					userInfoView.bind((BaseActivity) this.context, this.userInfo, plusParams);
					container.addView(userInfoView);
				}
			} else {
				ActionLauncher.showError((Activity) context,
						response.actionInfo.message, response.actionInfo);
			}
		} else {
			ActionLauncher.showError((Activity) context,
					context.getString(R.string.unknow_error), null);
		}

		// The loading dialog shown in the constructor is dismissed on every outcome.
		progressDialog.dismiss();
		super.onPostExecute(result);
	}

	public UserInfoLoadTask(Context context, ActionItem item, String plusParams, int launchMode, InnerItem innerItem,LayoutRelative container,RelativeLayout.LayoutParams layoutParams) {
		this.context = context;
		this.actionItem = item;
		this.launchMode = launchMode;
		this.innerItem = innerItem;
		this.container = container;
		this.layoutParams = layoutParams;
		this.plusParams = plusParams;
		progressDialog = LoadingDialog.create(context);
		progressDialog.show();
	}

	private UserInfoResponse loadUserInfo() {
		try {
			// An exception is printed and leaves userInfo unchanged, which is null unless an
			// earlier call set it.
			userInfo = ApiClient.getUserInfo(context);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return userInfo;
	}
}
