/*
 * Reads the status object and the token from a reply that is already parsed; a missing Token gives
 * an empty string.
 */
package unnamed;

import org.json.JSONObject;

/**
 * The server's answer to a phone login: its status and, on success, the token of the session.
 */
public final class LoginResult {
	public ActionInfo info;
	public String token;

	public LoginResult(JSONObject json) {
		this.info = new ActionInfo(json.optJSONObject("StatusInfo"));
		this.token = json.optString("Token");
	}
}
