package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One content row of a list or grid: its title, summary, image and the actions it offers.
 */
public final class FeedItem implements Serializable {
	public String id = "";
	public String title = "";
	public String summary = "";
	public String imageUrl = "";
	public ArrayList actions = new ArrayList();

	public FeedItem(JSONObject json) {
		this.id = json.optString("ID");
		this.title = json.optString("Title");
		this.summary = json.optString("Summary");
		this.imageUrl = json.optString("Image");
		this.actions = ActionItem.parseList(json.optJSONArray("Actions"));
	}

	public static ArrayList parseList(JSONArray array) {
		ArrayList list = new ArrayList();
		for (int i = 0; array != null && i < array.length(); i++) {
			list.add(new FeedItem(array.optJSONObject(i)));
		}
		return list;
	}
}
