package unnamed;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * The success flag and message that every server response carries under "StatusInfo".
 */
public final class ActionInfo implements Serializable {
	public boolean success;
	public String message = "";

	public ActionInfo(JSONObject json) {
		if (json != null) {
			this.success = json.optBoolean("Success");
			this.message = json.optString("Message");
		}
	}
}
