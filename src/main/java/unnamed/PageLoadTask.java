/*
 * Loads a home page for an action in the background while a loading dialog shows. The dialog
 * appears as soon as the task is constructed. On the UI thread, the page then either opens in a
 * new activity or is added as a personal-centre view to a container. The mode picks the outcome: 0
 * starts the activity, 1 starts it for result, and a negative value builds the view in place.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.RelativeLayout;

import cn.ralrotra.client2034370.BaseActivity;
import cn.ralrotra.client2034370.component.LayoutRelative;
import cn.ralrotra.client2034370.view.WeShopPersonalCenterView;

public final class PageLoadTask extends AsyncTask {

    /**
     * Passed through unchanged as the "InnerItem" extra of the launched activity.
     */
    private InnerItem innerItem;
    private Context context;
    private ActionItem params;
    private int mode;
    /**
     * Created and shown in the constructor, then dismissed in onPostExecute.
     */
    private LoadingDialog dialog;
    private Intent intent;
    private HomePageResult result;
    private LayoutRelative container;
    private RelativeLayout.LayoutParams layoutParams;

	@Override
    protected final Object doInBackground(Object[] obj) {

        return requestHomePage();
	}

	@Override
    protected final void onPostExecute(Object obj) {

        HomePageResult result = (HomePageResult) obj;
		// A null result means the request threw, and the network error is shown.
		if (this.result != null) {

			if (this.result.status.success) {

				if (mode >= 0) {
				    
					// The intent carries the whole page result and action, plus the action's zid,
					// actionId, sourceId and actionParam as separate extras.
					intent = new Intent(context, BaseActivity.class);
					intent.putExtra("HomePage", this.result);
					intent.putExtra("ActionItem", params);
					intent.putExtra("ZID", params.zid);
					intent.putExtra("ActionID", params.actionId);
					intent.putExtra("SourceID", params.sourceId);
					intent.putExtra("ActionParam", params.actionParam);
					intent.putExtra("InnerItem", innerItem);
					// When keepHistory is false, FLAG_ACTIVITY_NO_HISTORY keeps the opened
					// activity out of the back stack once the user leaves it.
					if (!params.keepHistory) intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
					if (mode == 0) context.startActivity(intent);
					else if (mode == 1) ((Activity) context).startActivityForResult(intent, 60234);
				} else {

					// Negative modes build the view here and use the container and layout params
					// given to the constructor.
					WeShopPersonalCenterView personalCenterView = new WeShopPersonalCenterView(context);
					personalCenterView.setLayoutParams(layoutParams);
					personalCenterView.setData((BaseActivity) context, params, this.result);
					container.addView(personalCenterView);
				}
			} else {

				// The server answered but reported failure, so its status message and status are
				// shown.
				ActionLauncher.showError((Activity) context, this.result.status.message, this.result.status);
			}
		} else {

			ActionLauncher.showError((Activity) context, context.getString(R.string.networkerr), null);
		}

		dialog.dismiss();
		super.onPostExecute(result);
	}

	public PageLoadTask(Context context, ActionItem actionitem, int i, InnerItem inneritem, LayoutRelative layoutrelative, RelativeLayout.LayoutParams layoutparams) {

		this.context = context;
		params = actionitem;
		mode = i;
		innerItem = inneritem;
		container = layoutrelative;
		layoutParams = layoutparams;
		dialog = LoadingDialog.create(context);
		dialog.show();
	}

	/**
	 * Stores the response in the result field, which onPostExecute reads. On an exception the
	 * field keeps its initial null.
	 */
	private HomePageResult requestHomePage() {

		try {
			result = ApiClient.getHomePage(context, params.actionParam, 1, 20);
		} catch (Exception exception) {
			exception.printStackTrace();
			dialog.dismiss();
		}
		return result;
	}
	
}
