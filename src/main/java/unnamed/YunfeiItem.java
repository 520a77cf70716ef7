/*
 * Pairs one shop group's key with its freight, from one entry of a freight response.
 */
package unnamed;

import org.json.JSONObject;

/**
 * The freight of the shop group whose key (the shop's id) it names.
 */
public final class YunfeiItem {
	public int key;
	public CartItemFee freight;

	public YunfeiItem(JSONObject json) {
		this.key = json.optInt("Key");
		// A missing "Freight" becomes an empty object, so CartItemFee always gets a non-null
		// JSONObject.
		this.freight = new CartItemFee(json.optJSONObject("Freight") == null ? new JSONObject() : json.optJSONObject("Freight"));
	}
}
