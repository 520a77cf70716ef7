/*
 * Fetches the image bytes off the UI thread, decodes them, and then sets the bitmap as the view's
 * background on the UI thread.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.view.View;

/**
 * Loads a module page's background image and sets it on the page's view.
 */
public final class ModulePageIconTask extends AsyncTask {
	private Context context;
	private View view;
	private String url;

	public ModulePageIconTask(Context context, View view, String url) {
		this.context = context;
		this.view = view;
		this.url = url;
	}

	protected final Object doInBackground(Object[] params) {
		try {
			byte[] data = HttpClient.requestBytes(this.context, this.url, 3600, true, false);
			// decodeByteArray returns null for bytes that are not an image, and onPostExecute
			// treats that like a failure.
			return BitmapFactory.decodeByteArray(data, 0, data.length);
		} catch (Exception e) {
			ApiClient.log("ModulePageIconTask", e.toString());
			// Any request or decode exception is logged, and the null result leaves the current
			// background unchanged.
			return null;
		}
	}

	protected final void onPostExecute(Object result) {
		if (result != null) {
			this.view.setBackgroundDrawable(new BitmapDrawable(this.context.getResources(), (Bitmap) result));
		}
	}
}
