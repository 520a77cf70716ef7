/*
 * Parses one promotion with opt getters: a missing ID or Type reads as 0, and a missing Selected
 * reads as false. threshold and reduction keep the server's strings as the amounts of fresh
 * PriceInfo objects, "" when absent, and their labels are not set here.
 */
package unnamed;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * One promotion of a shop's group. Type 0 gives gifts, 1 takes reduction off from threshold on,
 * 3 takes reduction off; selected when it applies to the order.
 */
public final class CartItemInfo implements Serializable {
	public int id;
	public int type;
	public boolean selected;
	public PriceInfo threshold = new PriceInfo(null);
	public PriceInfo reduction = new PriceInfo(null);

	public CartItemInfo(JSONObject json) {
		this.id = json.optInt("ID");
		this.type = json.optInt("Type");
		this.selected = json.optBoolean("Selected");
		this.threshold.amount = json.optString("Threshold");
		this.reduction.amount = json.optString("Reduction");
	}
}
