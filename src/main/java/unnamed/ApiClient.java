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

	/** GETs path + "." + extension with the query and the common parameters. */
	private static JSONObject get(Context context, String path, String query) throws Exception {
		return HttpClient.request(context, UrlConfig.getServerUrl(context, "") + path + "." + UrlConfig.extension + "?" + query
				+ UrlConfig.getCommonParams(context), 0, false, false);
	}

	/** One page of the list of source; pageSize 0 takes the server's, query filters the titles. */
	public static FeedListResult loadList(Context context, String source, String param, int page, int pageSize, String query) throws Exception {
		return new FeedListResult(get(context, "/list/ContentList", "SourceID=" + URLEncoder.encode(source) + "&Page=" + page
				+ "&PageSize=" + pageSize + "&Keyword=" + URLEncoder.encode(query) + param));
	}

	/** One page of the user's favourites. */
	public static FeedListResult loadFavorites(Context context, int page) throws Exception {
		return new FeedListResult(get(context, "/favorite/FavoriteList", "Page=" + page));
	}

	public static ActionInfo removeFavorite(Context context, String id) throws Exception {
		return new ActionInfo(get(context, "/favorite/FavoriteRemove", "ID=" + URLEncoder.encode(id)).optJSONObject("StatusInfo"));
	}

	/** One page of the products that the coupon named in param can be used on. */
	public static CouponListResult getCouponList(Context context, String param, int page, int pageSize) throws Exception {
		return new CouponListResult(get(context, "/weshop/coupon/CouponProductList", param + "&Page=" + page + "&PageSize=" + pageSize));
	}

	/** The image at url (a path on the server, or a full address) asked for at width by height. */
	public static String buildImageUrl(Context context, String url, int width, int height) {
		if (url.equals("")) {
			return "";
		}
		String full = url.startsWith("/") ? UrlConfig.getServerUrl(context, "") + url : url;
		return full + (full.indexOf('?') < 0 ? "?" : "&") + "w=" + width + "&h=" + height;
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
