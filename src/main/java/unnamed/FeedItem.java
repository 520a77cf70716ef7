package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONObject;

/**
 * One item of a feed: its title, summary and image, and the actions it opens.
 */
public final class FeedItem implements Serializable {
	public String title = "";
	public String summary = "";
	public String imageUrl = "";
	public ArrayList actions = new ArrayList();

	public FeedItem(JSONObject json) {
		this.title = json.optString("Title");
		this.summary = json.optString("Summary");
		this.imageUrl = json.optString("Image");
		this.actions = ActionItem.parseList(json.optJSONArray("Actions"));
	}
}
