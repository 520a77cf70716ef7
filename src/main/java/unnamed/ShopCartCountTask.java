/*
 * Fetches the shopping cart item count in the background and stores it in
 * MyApplication.shopCartCount, then refreshes either a badge view or a grid adapter. It shows no
 * loading dialog. The request URL is built from the server URL, the simple cart list path and the
 * common parameters.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.view.View;
import android.widget.TextView;

import cn.ralrotra.client2034370.MyApplication;
import unnamed.R;

public final class ShopCartCountTask extends AsyncTask {
	private Context context;
	private TextView badgeView;
	private ActionGridAdapter adapter;
	/**
	 * When true, a positive count still sets the badge text but keeps the badge hidden.
	 */
	private boolean hideBadge = false;
	private ShopCartCountResult cartCount;

	public ShopCartCountTask(Context c, TextView BadgeView, ActionGridAdapter a, boolean h){
		this.context = c;
		this.badgeView = BadgeView;
		this.adapter = a;
		this.hideBadge = h;
	}
 
	@Override
	protected final Object doInBackground(Object[] args)
	{
		return loadCartCount();
	}

	@Override
	protected final void onPostExecute(Object result) {
		ShopCartCountResult data = (ShopCartCountResult) result;
		if(data!=null){
			if (data.status.success) {
				MyApplication.shopCartCount = cartCount.count;
				// The badge is changed only when there is no adapter; when an adapter is given,
				// only notifyDataSetChanged runs.
				if(badgeView!=null && adapter==null){
					// For example, a count of 3 shows "3" unless hideBadge is set, while a count
					// of 0 or less hides the badge.
					if(cartCount.count>0){
						if(hideBadge){
							badgeView.setVisibility(View.GONE);
						}else{
							badgeView.setVisibility(View.VISIBLE);
						}
						badgeView.setText(""+cartCount.count);
					}else{
						badgeView.setVisibility(View.GONE);
					}
				}
				if(adapter!=null){
					adapter.notifyDataSetChanged();
				}
			}else {
				ActionLauncher.showError((Activity)context,data.status.message,data.status);
			}
		}else{
			ActionLauncher.showError((Activity)context,context.getString(R.string.networkerr),null);
		}
		super.onPostExecute(result);
	}

	private ShopCartCountResult loadCartCount(){
		try {
			StringBuilder sb = new StringBuilder();
			sb.append(UrlConfig.getServerUrl(context, "")).append("/weshop/order/WsShopCartListSimple.").append(UrlConfig.extension)
			.append("?").append(UrlConfig.getCommonParams(context));
			cartCount = new ShopCartCountResult(HttpClient.request(context, sb.toString(), 0, true, false));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return cartCount;
	}
}
