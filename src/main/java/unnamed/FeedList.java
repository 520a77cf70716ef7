package unnamed;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * A list of feed items as the server gives it, with the request's status.
 */
public final class FeedList {
	public ActionInfo actionInfo;
	public ArrayList feedItems;

	public FeedList(JSONObject json) {
		this.actionInfo = new ActionInfo(json.optJSONObject("StatusInfo"));
		this.feedItems = FeedItem.parseList(json.optJSONArray("Items"));
	}
}
