/*
 * Parses one image entry; missing keys come back as empty strings through optString. parseList
 * maps a JSON array to a list in order and gives an empty list for a null array.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One picture of a list or grid: its id, title and image.
 */
public final class ImageItem implements Serializable {
	public String id = "";
	public String title = "";
	public String imageUrl = "";

	public ImageItem(JSONObject json) {
		this.id = json.optString("ID");
		this.title = json.optString("Title");
		this.imageUrl = json.optString("Image");
	}

	public static ArrayList parseList(JSONArray array) {
		ArrayList list = new ArrayList();
		for (int i = 0; array != null && i < array.length(); i++) {
			list.add(new ImageItem(array.optJSONObject(i)));
		}
		return list;
	}
}
