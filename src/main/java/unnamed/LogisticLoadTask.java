/*
 * Fetches logistic info for actionParam behind a loading dialog, then shows it on the UI thread.
 * The constructor shows the dialog, and onPostExecute dismisses it whatever the outcome. Depending
 * on targetType, a successful result either goes into a new BaseActivity as the "LogisticInfo"
 * extra with the action fields, or into a WeShopLogisticView added to the container.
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
import cn.ralrotra.client2034370.view.WeShopLogisticView;

public final class LogisticLoadTask extends AsyncTask {
	private Context context;
	private ActionItem action;
	private InnerItem innerItem;
	//进入方式，0：启动Activity，1：启动Activity并等待返回，小于0：添加到容器
	private int targetType;
	private LayoutRelative container;
	private RelativeLayout.LayoutParams layoutParams;
	private LogisticInfo logistic;
	private LoadingDialog dialog;
	private Intent intent;

	public LogisticLoadTask(Context c, ActionItem A, int t, InnerItem ii, LayoutRelative lr, RelativeLayout.LayoutParams lp){
		this.context = c;
		this.action = A;
		this.targetType = t;
		this.innerItem = ii;
		this.container = lr;
		this.layoutParams = lp;
		dialog = LoadingDialog.create(context);
		dialog.show();
	}

	@Override
	protected final Object doInBackground(Object[] args)
	{
		return loadLogistic();
	}

	@Override
	protected final void onPostExecute(Object result) {
		// result is the same object that loadLogistic stored in the field, so this check also
		// covers the later uses of logistic; a fetch that threw leaves both null.
		LogisticInfo data = (LogisticInfo) result;
		if (data!=null) {
			if (data.status.success) {
				// A value above 1 builds the intent but starts nothing; 1 waits for a result under
				// request code 60234.
				if(this.targetType>=0){//启动Activity
					this.intent = new Intent(context, BaseActivity.class);
					intent.putExtra("LogisticInfo", logistic);
					intent.putExtra("ActionItem", action);
					intent.putExtra("ZID", action.zid);
					intent.putExtra("ActionID", action.actionId);
					intent.putExtra("SourceID", action.sourceId);
					intent.putExtra("ActionParam", action.actionParam);
					intent.putExtra("InnerItem", innerItem);

					if (!action.keepHistory)intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
					if(this.targetType==0){
						context.startActivity(intent);
					}else if(this.targetType==1){
						((Activity)context).startActivityForResult(intent, 60234);//启动Activity有返回值
					}
				}else{
					WeShopLogisticView ve = new WeShopLogisticView(context);
					ve.setLayoutParams(this.layoutParams);
					ve.init((BaseActivity) context, logistic);
					container.addView(ve);
				}
			}else {
				ActionLauncher.showError((BaseActivity)context,data.status.message,data.status);
			}
		}else{
			ActionLauncher.showError((Activity)context,context.getString(R.string.networkerr),null);
		}
		dialog.dismiss();
		super.onPostExecute(result);
	}

	private LogisticInfo loadLogistic(){
		try {
			// Exceptions are printed and swallowed; the resulting null reaches onPostExecute as
			// the network error case.
			logistic = ApiClient.getLogistic(context,action.actionParam);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return logistic;
	}
}
