/*
 * Parses one list reply. feedItems and imageItems come back empty rather than null when their key
 * is missing, because their parseList methods start from a new list.
 */
package unnamed;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * A list of feed items (or of images) as the server gives it, with the request's status, the menu
 * actions that come with it and the number of pages.
 */
public final class FeedList {
	public ActionInfo actionInfo;
	/** The list's title; in detail mode the item's. */
	public String title = "";
	public ArrayList feedItems;
	public ArrayList imageItems;
	public ArrayList menuItems;
	public int pageCount;
	/** How the rows show: 1 without images. */
	public int displayStyle;

	public FeedList(JSONObject json) {
		this.actionInfo = new ActionInfo(json.optJSONObject("StatusInfo"));
		this.title = json.optString("Title");
		this.feedItems = FeedItem.parseList(json.optJSONArray("Items"));
		this.imageItems = ImageItem.parseList(json.optJSONArray("Images"));
		this.menuItems = ActionItem.parseList(json.optJSONArray("Menu"));
		// PageCount falls back to 1, so a reply without it reads as a single page; Style falls
		// back to 0, which shows images.
		this.pageCount = json.optInt("PageCount", 1);
		this.displayStyle = json.optInt("Style");
	}
}
