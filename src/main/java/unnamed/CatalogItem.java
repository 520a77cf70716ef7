/*
 * Maps one JSON option to the name it shows and the value it sends. parseList keeps the array's
 * order and returns an empty list for a null array.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One option of a catalog: what it shows and the value that is sent.
 */
public final class CatalogItem implements Serializable {
	public String name;
	public String value;

	public CatalogItem(JSONObject json) {
		this.name = json.optString("Name");
		this.value = json.optString("Value");
	}

	public static ArrayList parseList(JSONArray array) {
		ArrayList list = new ArrayList();
		for (int i = 0; array != null && i < array.length(); i++) {
			// Every entry must be an object: optJSONObject gives null for anything else, and the
			// constructor cannot read null.
			list.add(new CatalogItem(array.optJSONObject(i)));
		}
		return list;
	}
}
