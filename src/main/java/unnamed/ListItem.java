package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One product row: its images (at least one entry, empty when it has none), title, price and the
 * action it opens.
 */
public final class ListItem implements Serializable {
	public ArrayList imageUrls = new ArrayList();
	public String title = "";
	public Price price;
	public ActionItem action;

	/** A price as the rows show it. */
	public static final class Price implements Serializable {
		public double amount;

		public Price(double amount) {
			this.amount = amount;
		}

		public String format() {
			return String.format("¥%.2f", this.amount);
		}
	}

	public ListItem(JSONObject json) {
		JSONArray images = json.optJSONArray("Images");
		for (int i = 0; images != null && i < images.length(); i++) {
			this.imageUrls.add(images.optString(i));
		}
		if (this.imageUrls.isEmpty()) {
			this.imageUrls.add("");
		}
		this.title = json.optString("Title");
		if (json.has("Price")) {
			this.price = new Price(json.optDouble("Price"));
		}
		this.action = json.has("Action") ? new ActionItem(json.optJSONObject("Action")) : new ActionItem();
	}

	public static ArrayList parseList(JSONArray array) {
		ArrayList list = new ArrayList();
		for (int i = 0; array != null && i < array.length(); i++) {
			list.add(new ListItem(array.optJSONObject(i)));
		}
		return list;
	}
}
