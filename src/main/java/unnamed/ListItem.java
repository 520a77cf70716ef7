package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One row of a list: a person or a product, with its picture(s), a product's price, and the action
 * a tap opens. Type 1 is a person.
 */
public final class ListItem implements Serializable {
	public int type;
	public String title = "";
	public String desc = "";
	public String imageUrl = "";
	/** A product's pictures, first first. */
	public ArrayList imageUrls = new ArrayList();
	public Price price;
	public ActionItem action;

	public ListItem(JSONObject json) {
		this.type = json.optInt("Type");
		this.title = json.optString("Title");
		this.desc = json.optString("Desc");
		this.imageUrl = json.optString("Image");
		JSONArray images = json.optJSONArray("Images");
		for (int i = 0; images != null && i < images.length(); i++) {
			this.imageUrls.add(images.optString(i));
		}
		this.price = new Price(json.optString("Price"));
		JSONObject action = json.optJSONObject("Action");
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
