/*
 * Parses the receiver list from JSON into ReceiverInfo entries in server order, with its status
 * from StatusInfo.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The user's receiver addresses as the server lists them.
 */
public final class ReceiverAddress implements Serializable {
	public ActionInfo status;
	public boolean hasData;
	public ArrayList items = new ArrayList();

	public ReceiverAddress(JSONObject json) {
		this.status = new ActionInfo(json.optJSONObject("StatusInfo"));
		JSONArray list = json.optJSONArray("Receivers");
		for (int i = 0; list != null && i < list.length(); i++) {
			this.items.add(new ReceiverInfo(list.optJSONObject(i)));
		}
		// hasData is fixed at parse time; a missing or empty Receivers array makes it false.
		this.hasData = !this.items.isEmpty();
	}
}
