/*
 * Parses one feed entry from JSON: its type, poster, time and title, optional detail text, and an
 * optional list of rows built by ListItem.parseList. detail itself is never null; only its content
 * can be.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONObject;

/**
 * One entry of a user's or friend's dynamics: who posted what, and when. Type 4 is a text entry
 * whose words are its detail's content.
 */
public final class ShopGroup implements Serializable {
	/** The entry's words, when it has any. */
	public static final class Detail implements Serializable {
		public String content;
	}

	public int type;
	public String userName = "";
	public String time = "";
	public String title = "";
	public Detail detail = new Detail();
	/** The group's rows, when it lists products. */
	public ArrayList items;

	public ShopGroup(JSONObject json) {
		this.type = json.optInt("Type");
		this.userName = json.optString("UserName");
		this.time = json.optString("Time");
		this.title = json.optString("Title");
		JSONObject detail = json.optJSONObject("Detail");
		// content is null, not empty, when Detail is absent or has no Content key; a present but
		// empty Content gives an empty string.
		this.detail.content = detail != null && detail.has("Content") ? detail.optString("Content") : null;
		this.items = ListItem.parseList(json.optJSONArray("Items"));
	}
}
