/*
 * Fetches the user's orders for the state carried in actionParam behind a loading dialog, and
 * picks a hint text from that state. The constructor derives the hint and shows the dialog, and
 * doInBackground fetches the list. Depending on targetType, onPostExecute passes the orders and
 * the hint either to a new BaseActivity as extras or to a WeShopMyOrderView added to the
 * container. A null result shows the network error, and a failed status shows the server message.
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
import cn.ralrotra.client2034370.view.WeShopMyOrderView;

public final class MyOrderLoadTask extends AsyncTask {
	private Context context;
	private ActionItem action;
	private InnerItem innerItem;
	//进入方式，0：启动Activity，1：启动Activity并等待返回，小于0：添加到容器
	private int targetType;
	private LayoutRelative container;
	private RelativeLayout.LayoutParams layoutParams;
	private MyOrderResult myOrder;
	private LoadingDialog dialog;
	private Intent intent;
	/**
	 * Stays null when actionParam is null or empty.
	 */
	private String hint = null;

	public MyOrderLoadTask(Context c, ActionItem A, int type, InnerItem ii, LayoutRelative lr, RelativeLayout.LayoutParams lp){
		this.context = c;
		this.action = A;
		this.targetType = type;
		this.innerItem = ii;
		this.container = lr;
		this.layoutParams = lp;
		String state = action.actionParam;
		if (state != null && !state.equals("")) {
			// Only the last character counts as the state code. For example, "...=4" gives 4 and
			// the sent-out hint, and "13" would read as 3. A non-digit last character makes
			// parseInt throw from the constructor, before the dialog is shown.
			int cs = Integer.parseInt(state.substring(state.length() - 1));
			switch (cs) {
			case 3:
				hint = context.getResources().getString(R.string.myorder_simpletip_pay);
				break;
			case 4:
				hint = context.getResources().getString(R.string.myorder_simpletip_sendout);
				break;
			case 5:
				hint = context.getResources().getString(R.string.myorder_simpletip_reject);
				break;
			case 6:
				hint = context.getResources().getString(R.string.myorder_simpletip_recover);
				break;
			case 8:
				hint = context.getResources().getString(R.string.myorder_simpletip_sendafternopay);
				break;
			// Codes 0, 1, 2, 7 and 9 all fall back to the system_prepare text.
			default:
				hint = context.getResources().getString(R.string.system_prepare);
			}
		}
		dialog = LoadingDialog.create(context);
		dialog.show();
	}

	@Override
	protected final Object doInBackground(Object[] args)
	{
		return loadMyOrder();
	}

	@Override
	protected final void onPostExecute(Object result) {
		MyOrderResult data = (MyOrderResult) result;
		if(data!=null){
			if (data.status.success) {
				if(this.targetType>=0){//启动Activity
					intent = new Intent(context, BaseActivity.class);
					intent.putExtra("Order", myOrder);
					intent.putExtra("ActionItem", action);
					intent.putExtra("ZID", action.zid);
					intent.putExtra("ActionID", action.actionId);
					intent.putExtra("SourceID", action.sourceId);
					intent.putExtra("ActionParam", action.actionParam);
					intent.putExtra("InnerItem", innerItem);
					intent.putExtra("hintStr", hint);

					if (!action.keepHistory)intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
					if(this.targetType==0){
						context.startActivity(intent);
					}else if(this.targetType==1){
						((Activity)context).startActivityForResult(intent, 60234);//启动Activity有返回值
					}
				}else{
					WeShopMyOrderView pv = new WeShopMyOrderView(context);
					pv.setLayoutParams(this.layoutParams);
					pv.init((BaseActivity) context, myOrder,hint,action.actionParam);
					container.addView(pv);
				}
			}else {
				// Here myOrder is the same object as data, so either one gives the status.
				ActionLauncher.showError((BaseActivity)context, myOrder.status.message, myOrder.status);
			}
		}else{
			ActionLauncher.showError((Activity)context,context.getString(R.string.networkerr),null);
		}
		dialog.dismiss();
		super.onPostExecute(result);
	}

	private MyOrderResult loadMyOrder(){
		try {
			// Passes actionParam, 20 and 1; on an exception myOrder stays null and onPostExecute
			// shows the network error.
			myOrder = ApiClient.getMyOrders(context, action.actionParam, 20, 1);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return myOrder;
	}
}
