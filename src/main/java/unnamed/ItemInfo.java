/*
 * Reads one form field from its JSON object. Every string is empty when its key is missing, except
 * kind, which falls back to text.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONObject;

/**
 * One field of an action form. kind is text, number, password, comment, spinner, checkbox, multi,
 * photo, file, image or label; a spinner with link refills the spinner of that key from its
 * catalog when a pick is made.
 */
public final class ItemInfo implements Serializable {
	public String key;
	public String title;
	public String kind;
	public String value;
	public String catalogId;
	public String sourceId;
	public String link;
	public ArrayList options;

	public ItemInfo(JSONObject json) {
		this.key = json.optString("Key");
		this.title = json.optString("Title");
		this.kind = json.optString("Kind", "text");
		this.value = json.optString("Value");
		this.catalogId = json.optString("CatalogID");
		this.sourceId = json.optString("SourceID");
		this.link = json.optString("Link");
		// Options are parsed by CatalogItem.parseList from the Options array, which the object may
		// not have.
		this.options = CatalogItem.parseList(json.optJSONArray("Options"));
	}
}
