/*
 * Parses the cart count answer; count is 0 when Count is missing, because optInt defaults to zero.
 */
package unnamed;

import org.json.JSONObject;

/**
 * The number of items in the cart, as the server counts them.
 */
public final class ShopCartCountResult {
	public ActionInfo status;
	public int count;

	public ShopCartCountResult(JSONObject json) {
		this.status = new ActionInfo(json.optJSONObject("StatusInfo"));
		this.count = json.optInt("Count");
	}
}
