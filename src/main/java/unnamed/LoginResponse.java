/*
 * Decodes the bytes as UTF-8 JSON. Malformed JSON throws from the constructor, and a missing
 * LoginStr leaves loginString empty.
 */
package unnamed;

import org.json.JSONObject;

/**
 * The server's answer to a login: its status and, on success, the login string.
 */
public final class LoginResponse {
	public ActionInfo status;
	public String loginString = "";

	public LoginResponse(byte[] bytes) throws Exception {
		JSONObject json = new JSONObject(new String(bytes, "UTF-8"));
		this.status = new ActionInfo(json.optJSONObject("StatusInfo"));
		this.loginString = json.optString("LoginStr");
	}
}
