/*
 * Parses one freight entry from JSON; a missing State reads as 0, which charges nothing.
 */
package unnamed;

import org.json.JSONObject;

/**
 * The freight of one shop's group: state 1 charges amount, 0 and -1 charge nothing; text names
 * the kind of delivery.
 */
public final class CartItemFee {
	public int state;
	public String text;
	public PriceInfo amount = new PriceInfo(null);

	public CartItemFee(JSONObject json) {
		this.state = json.optInt("State");
		this.text = json.optString("Text");
		// amount starts as an empty PriceInfo and is filled from the nested "Amount" object;
		// without that object, amount.amount stays null and label is "".
		this.amount.amount = json.optJSONObject("Amount") == null ? null : json.optJSONObject("Amount").optString("Value");
		this.amount.label = json.optJSONObject("Amount") == null ? "" : json.optJSONObject("Amount").optString("Text");
	}
}
