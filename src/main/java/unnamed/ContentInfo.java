package unnamed;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * One page of content as the server gives it: its status, title, HTML, original address, the
 * actions its app links name by index, and the contact phone of a person's page.
 */
public final class ContentInfo {
	public ActionInfo actionInfo;
	public String title;
	public String html;
	public String url;
	public String phone;
	public ArrayList actions;

	public ContentInfo(JSONObject json) {
		this.actionInfo = new ActionInfo(json.optJSONObject("StatusInfo"));
		this.title = json.optString("Title");
		this.html = json.optString("Content");
		this.url = json.optString("Url");
		this.phone = json.optString("Phone");
		this.actions = ActionItem.parseList(json.optJSONArray("Actions"));
	}
}
