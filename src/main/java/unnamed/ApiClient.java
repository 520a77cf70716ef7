package unnamed;

import android.content.Context;
import android.net.Uri;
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

	/** The shake page's next item. */
	public static JSONObject shake(Context context) throws Exception {
		return HttpClient.request(context, UrlConfig.getServerUrl(context, "") + "/action/Shake." + UrlConfig.extension + "?"
				+ UrlConfig.getCommonParams(context), 0, false, false);
	}

	/** A page of content (an article, a weibo post, a person's page); refresh passes the cache. */
	public static ContentInfo loadContentInfo(Context context, String sourceId, int id, String url, String param, int page, int noOptimize, String navId,
			String refresh, int screenWidth, ActionItem item, boolean noCache) throws Exception {
		return new ContentInfo(HttpClient.request(context, UrlConfig.getServerUrl(context, "") + "/content/ContentShow." + UrlConfig.extension + "?SourceID="
				+ URLEncoder.encode(sourceId) + "&ID=" + id + "&ZID=" + item.zid + "&Url=" + URLEncoder.encode(url) + "&Page=" + page + "&NoOptimize=" + noOptimize
				+ "&NavID=" + URLEncoder.encode(navId) + "&Refresh=" + refresh + "&Width=" + screenWidth + (param.equals("") ? "" : "&" + param)
				+ UrlConfig.getCommonParams(context), 60, !noCache, false));
	}

	/**
	 * What a link in a page means. App links are Jump addresses under the server: Url or NavID
	 * reload content, Type and Value name an action (ActionType); other web addresses are original.
	 */
	public static UrlAction resolveUrl(Context context, String url) {
		UrlAction action = new UrlAction();
		if (url.indexOf("Jump.aspx?") < 0 || !url.startsWith(UrlConfig.getServerUrl(context, ""))) {
			action.orgUrl = url.startsWith("http");
			return action;
		}
		Uri uri = Uri.parse(url);
		action.url = uri.getQueryParameter("Url") == null ? "" : uri.getQueryParameter("Url");
		action.navId = uri.getQueryParameter("NavID") == null ? "" : uri.getQueryParameter("NavID");
		action.reload = !action.url.equals("") || !action.navId.equals("");
		action.type = uri.getQueryParameter("Type") == null ? 0 : Integer.parseInt(uri.getQueryParameter("Type"));
		action.value = uri.getQueryParameter("Value") == null ? "" : uri.getQueryParameter("Value");
		return action;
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
