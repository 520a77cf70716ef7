/*
 * Parses a shown picture from JSON. parseList turns an array into such entries in order and
 * returns an empty list for a null array.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A picture that a user showed of an item, with that user's id.
 */
public final class PicInfo implements Serializable {
	public String imageUrl;
	public long uid;

	public PicInfo(JSONObject json) {
		this.imageUrl = json.optString("Image");
		this.uid = json.optLong("UID");
	}

	public static ArrayList parseList(JSONArray array) {
		ArrayList list = new ArrayList();
		for (int i = 0; array != null && i < array.length(); i++) {
			list.add(new PicInfo(array.optJSONObject(i)));
		}
		return list;
	}
}
