/*
 * Reads the picture chosen at construction through the content resolver and sends it
 * Base64-encoded to ApiClient.uploadPicture in the background. On success it records a PicGroup
 * from the answer's Pics array under the picture's path, then refreshes the adapter. Any failure
 * returns null and leaves the picture's state unchanged.
 */
package unnamed;

import android.net.Uri;
import android.os.AsyncTask;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import org.json.JSONObject;

import cn.ralrotra.client2034370.view.WeShopEvaluationView;

/**
 * Uploads one picture of the evaluation; once the server has it, the picture's group is kept
 * and its state is 100.
 */
public final class UploadTask extends AsyncTask<Void, Void, JSONObject> {
	private WeShopEvaluationView view;
	private PicInfoItem pic;

	public UploadTask(WeShopEvaluationView view, int position) {
		this.view = view;
		// The picture is fetched once here, so later changes to the adapter's order do not change
		// which picture uploads.
		this.pic = WeShopEvaluationView.getPicAdapter(view).getPic(position);
	}

	protected JSONObject doInBackground(Void... unused) {
		try {
			InputStream in = WeShopEvaluationView.getContext(this.view).getContentResolver().openInputStream(Uri.parse(this.pic.path));
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			// read returns -1 at the end, which stops the loop; the whole file is held in memory
			// before encoding.
			for (int n; (n = in.read(buffer)) > 0;) {
				bytes.write(buffer, 0, n);
			}
			in.close();
			// NO_WRAP keeps the Base64 text on one line.
			return ApiClient.uploadPicture(WeShopEvaluationView.getContext(this.view), Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP));
		} catch (Exception e) {
			ApiClient.log("UploadTask", e.toString());
			return null;
		}
	}

	protected void onPostExecute(JSONObject answer) {
		if (answer != null && new ActionInfo(answer.optJSONObject("StatusInfo")).success) {
			WeShopEvaluationView.getUploaded(this.view).put(this.pic.path, new PicGroup(this.pic.path, answer.optJSONArray("Pics")));
			this.pic.state = 100;
			WeShopEvaluationView.getPicAdapter(this.view).notifyDataSetChanged();
		}
	}
}
