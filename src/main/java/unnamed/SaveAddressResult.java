/*
 * Parses the save answer; receiverId is 0 when ReceiverID is absent, so result tells whether the
 * id means anything.
 */
package unnamed;

import org.json.JSONObject;

/**
 * The server's answer to a new receiver address: its status and the id the address got.
 */
public final class SaveAddressResult {
	public ActionInfo result;
	public int receiverId;

	public SaveAddressResult(JSONObject json) {
		this.result = new ActionInfo(json.optJSONObject("StatusInfo"));
		this.receiverId = json.optInt("ReceiverID");
	}
}
