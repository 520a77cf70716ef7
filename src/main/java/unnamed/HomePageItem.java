/*
 * Parses one tab entry from JSON. parseList maps a JSON array to a list in order and gives an
 * empty list for a null array.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One entry of a user's tab: a post (its detail's content) or a person with the products they
 * show.
 */
public final class HomePageItem implements Serializable {
	public static final class Detail implements Serializable {
		public String content;
	}

	public static final class ProductInfo implements Serializable {
		public ArrayList products = new ArrayList();
	}

	public String title = "";
	public Detail detail = new Detail();
	public ProductInfo productInfo = new ProductInfo();

	public HomePageItem(JSONObject json) {
		this.title = json.optString("Title");
		// content is null, not empty, when the key is missing, so callers can tell an entry
		// without content from one whose text is empty.
		this.detail.content = json.has("Content") ? json.optString("Content") : null;
		// Products are parsed by ListItem.parseList into the product info's list.
		this.productInfo.products = ListItem.parseList(json.optJSONArray("Products"));
	}

	public static ArrayList parseList(JSONArray array) {
		ArrayList list = new ArrayList();
		for (int i = 0; array != null && i < array.length(); i++) {
			list.add(new HomePageItem(array.optJSONObject(i)));
		}
		return list;
	}
}
