/*
 * Asks the server to confirm an order described by actionParam and shows the confirmation behind a
 * loading dialog. Instead of calling ApiClient, it builds the request URL itself and parses the
 * raw HTTP response into an OrderSubmitResult. Depending on targetType, a successful result goes
 * as "WsOrderInfo" either into a new BaseActivity or into a WeShopOrderSubmitView in the
 * container. Otherwise an error dialog is shown.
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
import cn.ralrotra.client2034370.view.WeShopOrderSubmitView;

public final class OrderSubmitLoadTask extends AsyncTask {
	private Context context;
	private ActionItem action;
	private InnerItem innerItem;
	//进入方式，0：启动Activity，1：启动Activity并等待返回，小于0：添加到容器
	private int targetType;
	private LayoutRelative container;
	private RelativeLayout.LayoutParams layoutParams;
	private OrderSubmitResult orderSubmit;
	private LoadingDialog dialog;
	private Intent intent;

	public OrderSubmitLoadTask(Context c, ActionItem A, int type, InnerItem ii, LayoutRelative lr, RelativeLayout.LayoutParams lp){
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
		return loadOrderSubmit();
	}

	@Override
	protected final void onPostExecute(Object result) {
		OrderSubmitResult data = (OrderSubmitResult) result;
		if(data!=null){
			if (data.status.success) {
				// A value above 1 builds the intent but starts nothing; 1 waits for a result under
				// request code 60234.
				if(this.targetType>=0){//启动Activity
					intent = new Intent(context, BaseActivity.class);
					intent.putExtra("WsOrderInfo", orderSubmit);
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
					WeShopOrderSubmitView ov = new WeShopOrderSubmitView(context);
					ov.setLayoutParams(this.layoutParams);
					ov.init((BaseActivity) context, orderSubmit);
					container.addView(ov);
				}
			}else {
				ActionLauncher.showError((Activity)context, data.status.message,data.status);
			}
		}else{
			ActionLauncher.showError((Activity)context,context.getString(R.string.networkerr),null);
		}
		dialog.dismiss();
		super.onPostExecute(result);
	}

	private OrderSubmitResult loadOrderSubmit(){
		try {
			// actionParam is appended unchanged after the "?" and before the common parameters, so
			// it must already be in query-string form.
			String body = action.actionParam;
			StringBuilder sb = new StringBuilder();
			sb.append(UrlConfig.getServerUrl(context, ""))
			.append("/weshop/order/WsOrderConfirm.").append(UrlConfig.extension)
			.append("?").append(body).append(UrlConfig.getCommonParams(context));
			// A failing request or parse is printed and leaves orderSubmit null, which
			// onPostExecute reports as the network error.
			orderSubmit = new OrderSubmitResult(HttpClient.request(context, sb.toString(), 0, true, false));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return orderSubmit;
	}
}
