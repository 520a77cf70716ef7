/*
 * Loads the first coupon page in the background while a loading dialog shows, then shows the
 * result on the UI thread. The dialog appears as soon as the task is built. doInBackground fetches
 * the page through ApiClient. Depending on targetType, onPostExecute either starts BaseActivity
 * with the list and the action fields as extras or adds an MListView to the container. A null
 * result shows the network error, and an unsuccessful status shows its server message.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.RelativeLayout;

import cn.ralrotra.client2034370.BaseActivity;
import unnamed.R;
import cn.ralrotra.client2034370.component.LayoutRelative;
import cn.ralrotra.client2034370.view.MListView;

public final class CouponListLoadTask extends AsyncTask {
	private Context context;
	private ActionItem action;
	private InnerItem innerItem;
	//进入方式，0：启动Activity，1：启动Activity并等待返回，小于0：添加到容器
	private int targetType;
	private LayoutRelative container;
	private RelativeLayout.LayoutParams layoutParams;
	private CouponListResult couponList;
	private LoadingDialog dialog;
	private Intent intent;

	public CouponListLoadTask(Context c, ActionItem A, int type, InnerItem ii,
			LayoutRelative lr, RelativeLayout.LayoutParams lp) {
		this.context = c;
		this.action = A;
		this.targetType = type;
		this.innerItem = ii;
		this.container = lr;
		this.layoutParams = lp;

		dialog = LoadingDialog.create(context);
		dialog.show();
	}

	@Override
	protected final Object doInBackground(Object[] args) {
		return loadCouponList();
	}

	@Override
	protected final void onPostExecute(Object result) {
		// Checks the field filled in the background rather than the result argument; both refer to
		// the same object.
		if (couponList != null){
			if (couponList.status.success) {
				if (this.targetType >= 0) {// 启动Activity
					this.intent = new Intent(context, BaseActivity.class);
					intent.putExtra("useCouponList", couponList);
					intent.putExtra("ActionItem", action);
					intent.putExtra("ZID", action.zid);
					intent.putExtra("ActionID", action.actionId);
					intent.putExtra("SourceID", action.sourceId);
					intent.putExtra("ActionParam", action.actionParam);
					intent.putExtra("InnerItem", innerItem);

					// Without keepHistory, the opened activity is finished as soon as the user
					// leaves it.
					if (!action.keepHistory)intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
					// A value above 1 builds the intent but starts nothing; 1 uses request code
					// 60234.
					if (this.targetType == 0) {
						context.startActivity(intent);
					} else if (this.targetType == 1) {
						((Activity) context)
								.startActivityForResult(intent,
										60234);// 启动Activity有返回值
					}
				} else {
					MListView lv = new MListView(context);
					lv.setLayoutParams(this.layoutParams);
					lv.init((BaseActivity)context, action,couponList);
					container.addView(lv);
				}
			} else {
				ActionLauncher.showError((Activity)context,couponList.status.message,couponList.status);
			}
		}else{
			ActionLauncher.showError((Activity)context,context.getString(R.string.networkerr),null);
		}
		dialog.dismiss();
		super.onPostExecute(result);
	}

	private CouponListResult loadCouponList(){
		try {
			// Requests with 1 and 20 and passes actionParam; if this throws, couponList stays null
			// and onPostExecute shows the network error.
			couponList = ApiClient.getCouponList(context, action.actionParam, 1, 20);
		} catch (Exception e) {
			e.printStackTrace();
			dialog.dismiss();
		}
		return couponList;
	}
}
