/*
 * Runs one request in the background and leaves its answer in static fields of MyApplication, the
 * only way a result leaves the task.
 */
package unnamed;

import android.content.Context;
import android.os.AsyncTask;

import org.json.JSONObject;

import cn.ralrotra.client2034370.MyApplication;

/**
 * Loads the store's own data once a run: the two links that the store's login page offers.
 */
public final class WeShopDetailDataTask extends AsyncTask {
	private Context context;

	public WeShopDetailDataTask(Context context) {
		this.context = context;
	}

	@Override
	protected final Object doInBackground(Object[] params) {
		try {
			// The address ends as ".../weshop/WsStoreData.json?&AppID=...&LoginStr=...", because
			// the common parameters begin with '&'.
			JSONObject json = HttpClient.request(this.context, UrlConfig.getServerUrl(this.context, "") + "/weshop/WsStoreData."
					+ UrlConfig.extension + "?" + UrlConfig.getCommonParams(this.context), 0, true, false);
			if (new ActionInfo(json.optJSONObject("StatusInfo")).success) {
				MyApplication.primaryLink = json.optString("PrimaryLink");
				MyApplication.secondaryLink = json.optString("SecondaryLink");
				// dataLoaded is set only on success and only after both links; a failed status or
				// an exception leaves all three fields as they were.
				MyApplication.dataLoaded = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
}
