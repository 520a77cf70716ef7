/*
 * Parses a content response into public fields. Strings missing from the JSON become empty through
 * optString. A missing Actions array gives an empty list, and detail is built only when a Detail
 * key exists.
 */
package unnamed;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * One page of content as the server gives it: its status, title, HTML, original address, the
 * actions its app links name by index, the contact phone of a person's page and a commodity's detail.
 */
public final class ContentInfo {
	public ActionInfo actionInfo;
	public String title;
	public String html;
	public String url;
	public String phone;
	public ArrayList actions;
	/** A commodity's detail, when the content is one. */
	public DetailData detail;

	public ContentInfo(JSONObject json) {
		// When StatusInfo is absent, ActionInfo is given null.
		this.actionInfo = new ActionInfo(json.optJSONObject("StatusInfo"));
		this.title = json.optString("Title");
		this.html = json.optString("Content");
		this.url = json.optString("Url");
		this.phone = json.optString("Phone");
		this.actions = ActionItem.parseList(json.optJSONArray("Actions"));
		this.detail = json.has("Detail") ? new DetailData(json.optJSONObject("Detail")) : null;
	}
}
