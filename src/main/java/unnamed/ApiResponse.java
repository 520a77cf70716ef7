/*
 * Decodes the response bytes as UTF-8 JSON and keeps only its "StatusInfo" block; malformed JSON
 * makes the constructor throw.
 */
package unnamed;

import org.json.JSONObject;

/**
 * A server answer that carries only its status.
 */
public final class ApiResponse {
	public ActionInfo status;

	public ApiResponse(byte[] bytes) throws Exception {
		this.status = new ActionInfo(new JSONObject(new String(bytes, "UTF-8")).optJSONObject("StatusInfo"));
	}
}
