/*
 * Parses a module page from JSON, turning the BackgroundColor string into a packed colour int.
 */
package unnamed;

import android.graphics.Color;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONObject;

/**
 * A module page as the server sends it: raw HTML, or native content (its action items, an inner
 * web page, a background colour and image).
 */
public final class PageResult implements Serializable {
	public ActionInfo status;
	public String html;
	/** 0 for none. */
	public int backgroundColor;
	public String backgroundImage;
	public ArrayList items;
	/** The inner web page of native content; empty for none. */
	public String url;

	public PageResult(JSONObject json) {
		this.status = new ActionInfo(json.optJSONObject("StatusInfo"));
		this.html = json.optString("Html");
		String color = json.optString("BackgroundColor");
		// An empty colour string maps to 0, the none value. Any other text goes to
		// Color.parseColor, which throws IllegalArgumentException on an unknown format; for
		// example, "#FF0000" gives 0xFFFF0000.
		this.backgroundColor = color.equals("") ? 0 : Color.parseColor(color);
		this.backgroundImage = json.optString("BackgroundImage");
		this.items = ActionItem.parseList(json.optJSONArray("Items"));
		this.url = json.optString("Url");
	}
}
