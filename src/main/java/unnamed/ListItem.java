package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One entry of a list page: its title, pictures, price and the action it opens.
 */
public final class ListItem implements Serializable {
	public String title;
	public ArrayList imageUrls = new ArrayList();
	public Price price;
	public ActionItem actionItem;

	public ListItem(JSONObject json) {
		this.title = json.optString("Title");
		JSONArray images = json.optJSONArray("Images");
		for (int i = 0; images != null && i < images.length(); i++) {
			this.imageUrls.add(images.optString(i));
		}
		this.price = new Price(json.optString("Price"));
		JSONObject action = json.optJSONObject("Action");
		this.actionItem = action == null ? new ActionItem() : new ActionItem(action);
	}

	public static ArrayList parseList(JSONArray array) {
		ArrayList list = new ArrayList();
		for (int i = 0; array != null && i < array.length(); i++) {
			list.add(new ListItem(array.optJSONObject(i)));
		}
		return list;
	}
}
