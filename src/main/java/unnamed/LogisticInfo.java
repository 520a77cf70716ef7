/*
 * Parses a logistics reply. data is never null, and when Data is absent both of its lists stay
 * empty.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * An order's logistics as the server gives it: the status, the tracking rows of one shipment
 * (newest first) and the order's shipments, each an action whose parameter queries its rows.
 */
public final class LogisticInfo implements Serializable {
	public ActionInfo status;
	public Data data = new Data();

	public LogisticInfo(JSONObject json) {
		this.status = new ActionInfo(json.optJSONObject("StatusInfo"));
		JSONObject data = json.optJSONObject("Data");
		if (data != null) {
			JSONArray items = data.optJSONArray("Items");
			// Rows keep the server's order, and nothing here sorts them.
			for (int i = 0; items != null && i < items.length(); i++) {
				this.data.items.add(new LogisticItem(items.optJSONObject(i)));
			}
			// Actions are replaced only when Data exists; otherwise the initial empty list
			// remains.
			this.data.actions = ActionItem.parseList(data.optJSONArray("Actions"));
		}
	}

	/**
	 * Holds the tracking rows and the shipment actions.
	 */
	public static final class Data implements Serializable {
		public ArrayList items = new ArrayList();
		public ArrayList actions = new ArrayList();
	}
}
