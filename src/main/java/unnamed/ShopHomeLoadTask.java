/*
 * Loads a shop's home page data in the background and then shows it. The constructor shows a
 * loading dialog at once. doInBackground sends the action's param as the query string.
 * onPostExecute either opens a screen with the data or adds a shop home view into the given
 * container, then dismisses the dialog. Mode 0 starts the screen, mode 1 starts it for request
 * code 60234, and a negative mode embeds the view.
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
import cn.ralrotra.client2034370.view.WeShopShopHomeView;

public final class ShopHomeLoadTask extends AsyncTask {
	private LoadingDialog dialog;
	private InnerItem innerItem;
	private Context context;
	private ActionItem action;
	private ShopHomeResult result;
	private Intent intent;
	private int mode;
	private LayoutRelative container;
	private RelativeLayout.LayoutParams layoutParams;

	public ShopHomeLoadTask(Context c, ActionItem action, int mode,
			InnerItem innerItem, LayoutRelative container,
			RelativeLayout.LayoutParams layoutParams) {
		this.context = c;
		this.action = action;
		this.mode = mode;
		this.innerItem = innerItem;
		this.container = container;
		this.layoutParams = layoutParams;
		dialog = LoadingDialog.create(c);
		dialog.show();
	}

	private ShopHomeResult fetchShopHome() {
		try {
			Context mContext = context;
			String entityId = action.actionParam;
			String url = UrlConfig.getServerUrl(mContext, "") + "/weshop/shop/wsindex."
					+ UrlConfig.extension + "?" + entityId
					+ UrlConfig.getCommonParams(mContext);

			result = new ShopHomeResult(HttpClient.request(mContext, url,
					0, true, false));

		} catch (Exception e) {
			e.printStackTrace();
			dialog.dismiss();
		}

		// On an exception the dialog closes here and the method returns the result field
		// unchanged, which is null for a fresh task; onPostExecute reports that as no shop index.
		return result;
	}

	@Override
	protected final Object doInBackground(Object[] params) {
		return fetchShopHome();
	}

	@Override
	protected final void onPostExecute(Object feedResult) {
		ShopHomeResult loaded = (ShopHomeResult) feedResult;
		// The field is read rather than the argument; both hold the same object because
		// doInBackground returns the field.
		if (result != null) {
			if (result.status.success) {

				if (mode >= 0) {
					intent = new Intent(context,
							BaseActivity.class);
					intent.putExtra("ShopHomeIndex", result);
					intent.putExtra("ActionItem", action);
					intent.putExtra("ZID", action.zid);
					intent.putExtra("ActionID", action.actionId);
					intent.putExtra("SourceID", action.sourceId);
					intent.putExtra("ActionParam", action.actionParam);
					intent.putExtra("InnerItem", innerItem);
					// Without keepHistory, the opened screen is not kept on the back stack once
					// the user leaves it.
					if (!action.keepHistory) {
						intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
					}
					if (mode == 0) {
						context.startActivity(intent);
					} else if (mode == 1) {
						((Activity) context).startActivityForResult(
								intent, 60234);// 启动别的activity并且期望有返回值
					}
				} else {
					WeShopShopHomeView view = new WeShopShopHomeView(
							context);
					view.setLayoutParams(layoutParams);
					view.setData((BaseActivity) context, action,
							result);
					this.container.addView(view);
				}

			} else {
				ActionLauncher.showError((Activity) context,
						result.status.message, result.status);
			}
		} else {
			ActionLauncher.showError(
					(Activity) context,
					context.getString(R.string.weshop_noshopindex),
					null);
		}
		dialog.dismiss();

		super.onPostExecute(loaded);
	}
}
