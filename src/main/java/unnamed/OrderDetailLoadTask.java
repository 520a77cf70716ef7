/*
 * Fetches one order's details for actionParam behind a loading dialog and shows them once loaded.
 * The constructor shows the dialog, and doInBackground calls ApiClient.getOrderDetail. Depending
 * on targetType, onPostExecute on the UI thread either starts BaseActivity with the
 * "OrderDetailInfo" extra plus the action fields, or adds a WeShopOrderDetailPage to the
 * container. It then dismisses the dialog in every case.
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
import cn.ralrotra.client2034370.view.WeShopOrderDetailPage;

public final class OrderDetailLoadTask extends AsyncTask {
	private Context context;
	private ActionItem action;
	private InnerItem innerItem;
	//进入方式，0：启动Activity，1：启动Activity并等待返回，小于0：添加到容器
	private int targetType;
	private LayoutRelative container;
	private RelativeLayout.LayoutParams layoutParams;
	private OrderDetailData orderDetail;
	private LoadingDialog dialog;
	private Intent intent;

	public OrderDetailLoadTask(Context c, ActionItem A, int type, InnerItem ii, LayoutRelative lr, RelativeLayout.LayoutParams lp){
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
	protected final Object doInBackground(Object[] args)
	{
		return loadOrderDetail();
	}

	@Override
	protected final void onPostExecute(Object result) {
		// data and the orderDetail field are the same object; null means the fetch threw or
		// returned nothing.
		OrderDetailData data = (OrderDetailData) result;
		if (data!=null){
			if (data.status.success) {
				// A value above 1 builds the intent but starts nothing; 1 uses request code 60234.
				if(this.targetType>=0){//启动Activity
					intent = new Intent(context, BaseActivity.class);
					intent.putExtra("OrderDetailInfo", orderDetail);
					intent.putExtra("ActionItem", action);
					intent.putExtra("ZID", action.zid);
					intent.putExtra("ActionID", action.actionId);
					intent.putExtra("SourceID", action.sourceId);
					intent.putExtra("ActionParam", action.actionParam);
					intent.putExtra("InnerItem", innerItem);

					// Without keepHistory, the opened activity is finished as soon as the user
					// leaves it.
					if (!action.keepHistory)intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
					if(this.targetType==0){
						context.startActivity(intent);
					}else if(this.targetType==1){
						((Activity)context).startActivityForResult(intent, 60234);//启动Activity有返回值
					}
				}else{
					WeShopOrderDetailPage pv = new WeShopOrderDetailPage(context);
					pv.setLayoutParams(this.layoutParams);
					// Embedding needs the context to be a BaseActivity, or the cast throws.
					pv.init((BaseActivity) context, orderDetail);
					container.addView(pv);
				}
			}else {
				ActionLauncher.showError((BaseActivity)context, data.status.message,data.status);
			}
		}else{
			ActionLauncher.showError((Activity)context,context.getString(R.string.networkerr),null);
		}
		dialog.dismiss();
		super.onPostExecute(result);
	}

	private OrderDetailData loadOrderDetail(){
		try {
			orderDetail = ApiClient.getOrderDetail(context,action.actionParam);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return orderDetail;
	}
}
