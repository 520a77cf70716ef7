/*
 * Fetches the shopping cart list through ApiClient behind a loading dialog. On the UI thread,
 * depending on targetType, it either opens BaseActivity with the list as "ShopCartListInfo" plus
 * the action fields, or adds a WeShopCartView to the container. The dialog appears when the task
 * is built and is dismissed after every outcome, success or error.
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
import cn.ralrotra.client2034370.view.WeShopCartView;

public final class ShopCartLoadTask extends AsyncTask {
	private Context context;
	private ActionItem action;
	private InnerItem innerItem;
	//进入方式，0：启动Activity，1：启动Activity并等待返回，小于0：添加到容器
	private int targetType;
	private LayoutRelative container;
	private RelativeLayout.LayoutParams layoutParams;
	private ShopCartListResult cartList;
	private LoadingDialog dialog;
	private Intent intent;

	public ShopCartLoadTask(Context c, ActionItem A, int type, InnerItem ii, LayoutRelative lr, RelativeLayout.LayoutParams lp){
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
		return loadCartList();
	}

	@Override
	protected final void onPostExecute(Object result) {
		// The result argument and the cartList field hold the same object, so this null check
		// covers the later uses of cartList.
		ShopCartListResult data = (ShopCartListResult) result;
		if(data!=null){
			if (data.status.success) {
				// A value above 1 builds the intent but starts nothing; 1 waits for a result under
				// request code 60234.
				if(this.targetType>=0){//启动Activity
					this.intent = new Intent(context, BaseActivity.class);
					intent.putExtra("ShopCartListInfo", cartList);
					intent.putExtra("ActionItem", action);
					intent.putExtra("ZID", action.zid);
					intent.putExtra("ActionID", action.actionId);
					intent.putExtra("SourceID", action.sourceId);
					intent.putExtra("ActionParam", action.actionParam);
					intent.putExtra("InnerItem", innerItem);

					// Without keepHistory, the opened activity is finished once the user leaves
					// it.
					if (!action.keepHistory)intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
					if(this.targetType==0){
						context.startActivity(intent);
					}else if(this.targetType==1){
						((Activity)context).startActivityForResult(intent, 60234);//启动Activity有返回值
					}
				}else{
					WeShopCartView ve = new WeShopCartView(context);
					ve.setLayoutParams(this.layoutParams);
					ve.init((BaseActivity) context, cartList);
					container.addView(ve);
				}
			}else {
				ActionLauncher.showError((Activity)context,data.status.message,data.status);
			}
		}else{
			ActionLauncher.showError((Activity)context,context.getString(R.string.networkerr),null);
		}
		dialog.dismiss();
		super.onPostExecute(result);
	}

	private ShopCartListResult loadCartList(){
		try {
			// Takes nothing from the action; a thrown exception leaves cartList null and leads to
			// the network error dialog.
			cartList = ApiClient.getShopCartList(context);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return cartList;
	}
}
