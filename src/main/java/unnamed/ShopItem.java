/*
 * Parses one shop from JSON. Every field is read with optString or optInt, so missing keys give
 * empty strings or 0 rather than failing.
 */
package unnamed;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * A shop location: a row of shops around, and the location detail page.
 */
public final class ShopItem implements Serializable {
	public int id;
	public String name;
	public String imageUrl;
	public String openingHours;
	public String address;
	public String phone;
	public String description;
	/** A web page about the shop, shown under its details; empty for none. */
	public String webUrl;
	public String label;
	/** 1: the shop gives a discount. */
	public int discountType;

	public ShopItem(JSONObject json) {
		this.id = json.optInt("ID");
		this.name = json.optString("Name");
		// imageUrl is read from the Icon key.
		this.imageUrl = json.optString("Icon");
		this.openingHours = json.optString("OpeningHours");
		this.address = json.optString("Address");
		this.phone = json.optString("Phone");
		this.description = json.optString("Description");
		this.webUrl = json.optString("Url");
		this.label = json.optString("Label");
		this.discountType = json.optInt("DiscountType");
	}
}
