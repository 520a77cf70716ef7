/*
 * All requests go through requestBytes. It checks a process-wide cache keyed by the full URL; on a
 * miss it opens an HttpURLConnection, sends a POST body when asked, reads the whole body into
 * memory and stores it with its time. request decodes the bytes as UTF-8 JSON, and loadBitmap
 * decodes them as an image.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * Requests to the server. A response may be kept for cacheTime seconds when useCache is set; post
 * sends the query as a form body instead of in the URL.
 */
public final class HttpClient {
	/**
	 * Maps each URL to a pair of the store time in milliseconds and the bytes. Access is
	 * synchronized because requests run on many threads, such as ImageLoader's.
	 */
	private static final HashMap cache = new HashMap();

	public static JSONObject request(Context context, String url, int cacheTime, boolean useCache, boolean post) throws Exception {
		return new JSONObject(new String(requestBytes(context, url, cacheTime, useCache, post), "UTF-8"));
	}

	/** The image at url, kept for an hour. */
	public static Bitmap loadBitmap(Context context, String url) throws Exception {
		byte[] data = requestBytes(context, url, 3600, true, false);
		return BitmapFactory.decodeByteArray(data, 0, data.length);
	}

	public static byte[] requestBytes(Context context, String url, int cacheTime, boolean useCache, boolean post) throws Exception {
		Object[] cached;
		synchronized (cache) {
			cached = (Object[]) cache.get(url);
		}
		// An entry is fresh while its age is below cacheTime seconds: with 3600, bytes stored 59
		// minutes ago are returned, and at 60 minutes a new request is made. The multiply is done
		// in long so large times cannot overflow int.
		if (useCache && cached != null && System.currentTimeMillis() - (Long) cached[0] < cacheTime * 1000L) {
			return (byte[]) cached[1];
		}
		// For POST the URL is split at the first '?': the part before is the address and the part
		// after is the body.
		int query = url.indexOf('?');
		ApiClient.log("HttpClient", post && query >= 0 ? url.substring(0, query) : url);
		HttpURLConnection connection = (HttpURLConnection) new URL(post && query >= 0 ? url.substring(0, query) : url).openConnection();
		connection.setConnectTimeout(10000);
		connection.setReadTimeout(20000);
		// A POST URL without '?' falls back to a plain GET of the full URL.
		if (post && query >= 0) {
			connection.setDoOutput(true);
			connection.setRequestMethod("POST");
			connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			OutputStream out = connection.getOutputStream();
			out.write(url.substring(query + 1).getBytes("UTF-8"));
			out.close();
		}
		// Any status but 200 throws with the status and the URL, so callers see HTTP errors as
		// exceptions.
		if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
			throw new Exception("HTTP " + connection.getResponseCode() + " " + url);
		}
		InputStream in = connection.getInputStream();
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		for (int n; (n = in.read(buffer)) > 0;) {
			bytes.write(buffer, 0, n);
		}
		in.close();
		byte[] data = bytes.toByteArray();
		// A cacheTime of 0 or less stores nothing, even when useCache is set.
		if (useCache && cacheTime > 0) {
			synchronized (cache) {
				cache.put(url, new Object[] { System.currentTimeMillis(), data });
			}
		}
		return data;
	}
}
