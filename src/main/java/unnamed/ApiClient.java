package unnamed;

import android.content.Context;
import android.util.Log;

import java.net.URLEncoder;

import org.json.JSONObject;

/**
 * The server's API as the pages call it.
 */
public final class ApiClient {
	public static void log(String tag, String message) {
		Log.d(tag, message);
	}

	/** The home: its title, tabs, menu entries and action items. */
	public static JSONObject loadHome(Context context) throws Exception {
		return HttpClient.request(context, UrlConfig.getServerUrl(context, "") + "/action/Home." + UrlConfig.extension + "?"
				+ UrlConfig.getCommonParams(context), 0, true, false);
	}

	/** The notices after lastId, under "Notices". */
	public static JSONObject checkNew(Context context, long lastId) throws Exception {
		return HttpClient.request(context, UrlConfig.getServerUrl(context, "") + "/push/CheckNew." + UrlConfig.extension + "?LastID=" + lastId
				+ UrlConfig.getCommonParams(context), 0, false, false);
	}

	/** The shake page's next item. */
	public static JSONObject shake(Context context) throws Exception {
		return HttpClient.request(context, UrlConfig.getServerUrl(context, "") + "/action/Shake." + UrlConfig.extension + "?"
				+ UrlConfig.getCommonParams(context), 0, false, false);
	}

	/** The feed items of the map list that sourceId names. */
	public static FeedList loadMapList(Context context, String sourceId) throws Exception {
		return new FeedList(HttpClient.request(context, UrlConfig.getServerUrl(context, "") + "/action/MapList." + UrlConfig.extension + "?SourceID="
				+ URLEncoder.encode(sourceId, "UTF-8") + UrlConfig.getCommonParams(context), 0, false, false));
	}

	/** The address of the picture of a place's map card. */
	public static String createRequest(Context context, String cardKey, int latitude, int longitude) {
		return UrlConfig.getServerUrl(context, "") + "/map/MapCard.png?Key=" + URLEncoder.encode(cardKey) + "&Lat=" + latitude + "&Lon=" + longitude
				+ UrlConfig.getCommonParams(context);
	}

	public static void initAnalytics(Context context) {
		log("Analytics", "init " + context.getClass().getSimpleName());
	}

	public static void startAnalytics(Context context) {
		log("Analytics", "start " + context.getClass().getSimpleName());
	}

	public static void stopAnalytics(Context context) {
		log("Analytics", "stop " + context.getClass().getSimpleName());
	}
}
