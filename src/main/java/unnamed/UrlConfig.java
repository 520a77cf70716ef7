/*
 * Builds the two pieces every request address shares. The first is the server base, read from the
 * app's preference file on each call. The second is the trailing common query parameters.
 */
package unnamed;

import android.content.Context;

import java.net.URLEncoder;

/**
 * Where the server is and what every request carries. The address is a setting: the preference
 * "ServerUrl" when it is set, else the string resource server_url.
 */
public final class UrlConfig {
	/** Extension of every API path. */
	public static String extension = "json";
	/** The login string that the server handed out at login; empty when logged out. */
	public static String loginString = "";

	public static String getServerUrl(Context context, String hostType) {
		return context.getSharedPreferences("cn.ralrotra.client2034370_preferences", Context.MODE_PRIVATE)
				.getString("ServerUrl", context.getString(R.string.server_url));
	}

	/** The parameters every request ends with, each led by '&'. */
	public static String getCommonParams(Context context) {
		// loginString is URL-encoded so an '&' or '=' inside it cannot split into extra
		// parameters; since the result starts with '&', a caller that puts it right after '?' gets
		// "?&AppID=...".
		return "&AppID=" + context.getString(R.string.app_id) + "&LoginStr=" + URLEncoder.encode(loginString);
	}
}
