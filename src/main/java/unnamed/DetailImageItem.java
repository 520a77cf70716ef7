/*
 * Reads Image and Title as strings, which are empty when absent. The Action goes through
 * DetailData.action, so action is null when it is missing.
 */
package unnamed;

import org.json.JSONObject;

/**
 * One image of a commodity's gallery: its picture, caption and the action a tap opens.
 */
public final class DetailImageItem {
	public String imageUrl;
	public String title;
	public ActionItem action;

	public DetailImageItem(JSONObject json) {
		this.imageUrl = json.optString("Image");
		this.title = json.optString("Title");
		this.action = DetailData.action(json);
	}
}
