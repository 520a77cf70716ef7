/*
 * Parses item-page links from JSON, one ShopLink per array element.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A link that an item page shows under its shop: a title and the action it opens.
 */
public final class ShopLink implements Serializable {
	public String title;
	public ActionItem action;

	public ShopLink(JSONObject json) {
		this.title = json.optString("Title");
		// A link with no Action object passes null to ActionItem's constructor.
		this.action = new ActionItem(json.optJSONObject("Action"));
	}

	public static ArrayList parseList(JSONArray array) {
		ArrayList list = new ArrayList();
		// A null array gives an empty list, not null.
		for (int i = 0; array != null && i < array.length(); i++) {
			list.add(new ShopLink(array.optJSONObject(i)));
		}
		return list;
	}
}
