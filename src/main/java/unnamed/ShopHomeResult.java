/*
 * Parses a shop home answer into its status and the Products array, turned into list items by
 * ListItem.parseList.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONObject;

/**
 * A shop's home as the server gives it: its products.
 */
public final class ShopHomeResult implements Serializable {
	public ActionInfo status;
	public ArrayList products;

	public ShopHomeResult(JSONObject json) {
		this.status = new ActionInfo(json.optJSONObject("StatusInfo"));
		this.products = ListItem.parseList(json.optJSONArray("Products"));
	}
}
