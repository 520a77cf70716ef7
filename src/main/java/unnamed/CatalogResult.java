/*
 * Parses the status from "StatusInfo" and the options from "Items"; a missing Items array yields
 * an empty list rather than null.
 */
package unnamed;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * A catalog's options as the server answers them for a picked value.
 */
public final class CatalogResult {
	public ActionInfo status;
	public ArrayList items;

	public CatalogResult(JSONObject json) {
		this.status = new ActionInfo(json.optJSONObject("StatusInfo"));
		this.items = CatalogItem.parseList(json.optJSONArray("Items"));
	}
}
