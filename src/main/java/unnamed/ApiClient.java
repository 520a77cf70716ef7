package unnamed;

import android.content.Context;
import android.util.Log;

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

	/** One page of friends' dynamics. */
	public static FriendDynamicInfo fetchFriendDynamic(Context context, int page, int pageSize) throws Exception {
		return new FriendDynamicInfo(HttpClient.request(context, UrlConfig.getServerUrl(context, "") + "/weshop/user/WsFriendDynamic." + UrlConfig.extension
				+ "?Page=" + page + "&PageSize=" + pageSize + UrlConfig.getCommonParams(context), 0, false, false));
	}

	/** One page of the conversation that query names, page 1 the newest, under "Messages". */
	public static JSONObject getMessageHistory(Context context, String query, int page) throws Exception {
		return HttpClient.request(context, UrlConfig.getServerUrl(context, "") + "/weshop/user/WsMsgList." + UrlConfig.extension + "?" + query
				+ "&Page=" + page + "&PageSize=10" + UrlConfig.getCommonParams(context), 0, false, false);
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
