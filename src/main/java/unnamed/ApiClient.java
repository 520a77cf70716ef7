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

	/** The user's receiver addresses. */
	public static ReceiverAddress getReceiverAddresses(Context context) throws Exception {
		return new ReceiverAddress(HttpClient.request(context, UrlConfig.getServerUrl(context, "") + "/weshop/user/WsReceiverList." + UrlConfig.extension + "?"
				+ UrlConfig.getCommonParams(context), 0, true, false));
	}

	/** Saves an existing receiver address as info holds it. */
	public static ActionInfo updateReceiver(Context context, ReceiverInfo info) throws Exception {
		return new ActionInfo(HttpClient.request(context, UrlConfig.getServerUrl(context, "") + "/weshop/user/WsReceiverUpdate." + UrlConfig.extension
				+ "?ReceiverID=" + info.id + "&Province=" + info.provinceId + "&City=" + info.cityId + "&District=" + info.districtId
				+ "&postCode=" + URLEncoder.encode(info.postCode) + "&address=" + URLEncoder.encode(info.address) + "&receiverName="
				+ URLEncoder.encode(info.receiverName) + "&mobileNumber=" + URLEncoder.encode(info.mobileNumber) + "&IsDefault=" + info.isDefault
				+ UrlConfig.getCommonParams(context), 0, true, false).optJSONObject("StatusInfo"));
	}

	/** The places under the place parentId of the city picker; 1 is the top. */
	public static CityListInfo fetchCityList(Context context, int parentId) throws Exception {
		return new CityListInfo(HttpClient.request(context, UrlConfig.getServerUrl(context, "") + "/weshop/user/WsCityList." + UrlConfig.extension
				+ "?ParentID=" + parentId + UrlConfig.getCommonParams(context), 0, true, false));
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
