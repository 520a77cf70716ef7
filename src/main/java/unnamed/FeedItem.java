/*
 * Built from one JSON object of a feed; missing string keys give empty strings through optString.
 * parseList turns a JSON array into an ArrayList of items and gives an empty list for a null
 * array.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One item of a feed: its title, summary and image, its detail (the place it stands for), and the
 * actions it opens.
 */
public final class FeedItem implements Serializable {
	/** What the item stands for beyond its text: its place on the map. */
	public static final class Detail implements Serializable {
		public MapItem mapItem;
	}

	public String id = "";
	public String title = "";
	public String summary = "";
	public String imageUrl = "";
	public Detail detail = new Detail();
	public ArrayList actions = new ArrayList();

	public FeedItem(JSONObject json) {
		this.id = json.optString("ID");
		this.title = json.optString("Title");
		this.summary = json.optString("Summary");
		this.imageUrl = json.optString("Image");
		// A MapItem is built even when the object has no MapItem key, so the detail's mapItem is
		// set after parsing.
		this.detail.mapItem = new MapItem(json.optJSONObject("MapItem"));
		this.actions = ActionItem.parseList(json.optJSONArray("Actions"));
	}

	public static ArrayList parseList(JSONArray array) {
		ArrayList list = new ArrayList();
		for (int i = 0; array != null && i < array.length(); i++) {
			// Items keep the array's order.
			list.add(new FeedItem(array.optJSONObject(i)));
		}
		return list;
	}
}
