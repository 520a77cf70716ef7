/*
 * Runs ApiClient.loadImages for sourceId off the UI thread. Back on the UI thread it sets the
 * title and loads an HTML page of the returned image addresses into the activity's web view. Any
 * exception in the background step becomes a null result, which onPostExecute reports as a network
 * error.
 */
package unnamed;

import android.os.AsyncTask;
import android.widget.Toast;

import org.json.JSONArray;
import org.json.JSONObject;

import cn.ralrotra.client2034370.ImageViewerActivity;
import cn.ralrotra.client2034370.R;

/**
 * Loads the images of an item in the background and shows them, one under the other, in the
 * viewer's web view; a failure shows the server's message or the network error.
 */
public final class ReloadTask extends AsyncTask {
	private final ImageViewerActivity activity;
	private final String sourceId;

	public ReloadTask(ImageViewerActivity activity, String sourceId) {
		this.activity = activity;
		this.sourceId = sourceId;
	}

	@Override
	protected final Object doInBackground(Object[] params) {
		try {
			return ApiClient.loadImages(this.activity, this.sourceId);
		} catch (Exception e) {
			ApiClient.log("ReloadTask", e.toString());
			return null;
		}
	}

	@Override
	protected final void onPostExecute(Object result) {
		JSONObject answer = (JSONObject) result;
		// A null answer gives ActionInfo a null StatusInfo, and the toast then shows the network
		// error string instead of info.message.
		ActionInfo info = new ActionInfo(answer == null ? null : answer.optJSONObject("StatusInfo"));
		if (!info.success) {
			Toast.makeText(this.activity, answer == null ? this.activity.getString(R.string.networkerr) : info.message, Toast.LENGTH_LONG).show();
			return;
		}
		this.activity.setTitle(answer.optString("Title"));
		StringBuilder html = new StringBuilder("<html><body style=\"margin:0\">");
		JSONArray images = answer.optJSONArray("Images");
		// A missing Images array leaves an empty body instead of failing; each image is full
		// width, so they stack down a margin-free page.
		for (int i = 0; images != null && i < images.length(); i++) {
			html.append("<img style=\"width:100%\" src=\"").append(images.optString(i)).append("\"/>");
		}
		// The server URL is the base, so relative image addresses in the page resolve against it.
		this.activity.webView.loadDataWithBaseURL(UrlConfig.getServerUrl(this.activity, ""), html.append("</body></html>").toString(), "text/html", "UTF-8", null);
	}
}
