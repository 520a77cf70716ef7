/*
 * Reads a parsed answer's "StatusInfo" into an ActionInfo; data stays null when "Data" is absent
 * or is not an object.
 */
package unnamed;

import org.json.JSONObject;

/**
 * A server answer whose data is one object: the status and the object under "Data".
 */
public final class ApiDataResponse {
	public ActionInfo status;
	public JSONObject data;

	public ApiDataResponse(JSONObject json) {
		this.status = new ActionInfo(json.optJSONObject("StatusInfo"));
		this.data = json.optJSONObject("Data");
	}
}
