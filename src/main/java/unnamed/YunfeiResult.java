/*
 * Parses a freight response into its status and one YunfeiItem per entry of "Items", in the order
 * sent.
 */
package unnamed;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The freight of each shop group of the cart for the chosen receiver.
 */
public final class YunfeiResult {
	public ActionInfo status;
	public ArrayList items = new ArrayList();

	public YunfeiResult(JSONObject json) {
		this.status = new ActionInfo(json.optJSONObject("StatusInfo"));
		JSONArray list = json.optJSONArray("Items");
		// The null test sits in the loop condition, so a missing "Items" leaves the list empty.
		for (int i = 0; list != null && i < list.length(); i++) {
			this.items.add(new YunfeiItem(list.optJSONObject(i)));
		}
	}
}
