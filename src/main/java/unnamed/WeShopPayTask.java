/*
 * Opens the pay screen for the order named in actionParam and passes along the pay type list,
 * while a loading dialog shows. The parsing and the activity start both happen in doInBackground;
 * onPostExecute only dismisses the dialog.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import cn.ralrotra.client2034370.BaseActivity;
import cn.ralrotra.client2034370.WeShopPayActivity;

public final class WeShopPayTask extends AsyncTask {
	private Context context;
	private ActionItem action;
	private LoadingDialog dialog;

	public WeShopPayTask(Context c, ActionItem A){
		this.context = c;
		this.action = A;
		dialog = LoadingDialog.create(context);
		dialog.show();
	}

	@Override
	protected final Object doInBackground(Object[] args)
	{
		int length = action.actionParam.split("&").length;
		int i = 0;
		long tid = 0;
		long toUid = 0;
		// Stops at the first pair that contains "TID" or "toUID", so at most one of the two values
		// is set. For example, "TID=12&toUID=5" gives tid 12 and toUid 0. A matching pair with no
		// "=" or with a non-numeric value throws.
		while(i<length){
			if(action.actionParam.split("&")[i].indexOf("TID")>-1){
				tid = Long.parseLong(action.actionParam.split("&")[i].split("=")[1]);
				break;
			}else if(action.actionParam.split("&")[i].indexOf("toUID")>-1){
				toUid = Long.parseLong(action.actionParam.split("&")[i].split("=")[1]);
				break;
			}
			i++;
		}
		Intent intent = new Intent(context,WeShopPayActivity.class);
		intent.putExtra("TID", tid);
		intent.putExtra("toUID", toUid);
		intent.putExtra("PayTypeList", action.payTypeList);
		intent.putExtra("ResultCode", 60235);
		((BaseActivity)context).startActivityForResult(intent, 60234);//启动Activity有返回值
		return null;
	}

	@Override
	protected final void onPostExecute(Object result) {
		dialog.dismiss();
		super.onPostExecute(result);
	}
}
