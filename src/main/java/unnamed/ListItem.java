/*
 * Parses one list row from JSON, where missing strings become empty; parseList builds the rows of
 * a whole array and returns an empty list for a null array.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One row of a list: a person or a product (type 1 is a person), with its title, description,
 * pictures (imageUrls holds at least one entry, empty when there is none), price and the action a
 * tap opens.
 */
public final class ListItem implements Serializable {
	public int type;
	public String title = "";
	public String desc = "";
	public String imageUrl = "";
	public ArrayList imageUrls = new ArrayList();
	public Price price;
	public ActionItem action;

	/** A price as the rows show it. */
	public static final class Price implements Serializable {
		public double amount;

		public Price(double amount) {
			this.amount = amount;
		}

		public String format() {
			// Uses the default locale, so 12.5 gives ¥12.50 where the decimal mark is a point.
			return String.format("¥%.2f", this.amount);
		}
	}

	public ListItem(JSONObject json) {
		this.type = json.optInt("Type");
		this.title = json.optString("Title");
		this.desc = json.optString("Desc");
		this.imageUrl = json.optString("Image");
		JSONArray images = json.optJSONArray("Images");
		// An absent Images array skips the loop, because the null check stops it before length is
		// called.
		for (int i = 0; images != null && i < images.length(); i++) {
			this.imageUrls.add(images.optString(i));
		}
		if (this.imageUrls.isEmpty()) {
			this.imageUrls.add(this.imageUrl);
		}
		// price stays null when the key is absent, and a present value that is not a number gives
		// NaN from optDouble.
		if (json.has("Price")) {
			this.price = new Price(json.optDouble("Price"));
		}
		JSONObject action = json.optJSONObject("Action");
		// action is never null, because a missing Action object yields a no-argument ActionItem.
		this.action = action == null ? new ActionItem() : new ActionItem(action);
	}

	public static ArrayList parseList(JSONArray array) {
		ArrayList list = new ArrayList();
		for (int i = 0; array != null && i < array.length(); i++) {
			list.add(new ListItem(array.optJSONObject(i)));
		}
		return list;
	}
}
