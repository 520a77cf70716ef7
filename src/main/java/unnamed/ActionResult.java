/*
 * Parses an action's JSON answer, recursing into Items. A grid's cells are themselves ActionResult
 * objects, each parsed from its own JSON with its own StatusInfo and Type. Buttons and Actions
 * both go through ActionItem.parseList.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * An action's result: type 0 is a form of items (ItemInfo) with its buttons; any other type is an
 * action grid whose items are cells (ActionResult), each with a title, an image and its actions.
 */
public final class ActionResult implements Serializable {
	public ActionInfo status;
	public String title;
	public int type;
	public String image;
	public ArrayList items = new ArrayList();
	public ArrayList buttons;
	public ArrayList actions;

	public ActionResult(JSONObject json) {
		this.status = new ActionInfo(json.optJSONObject("StatusInfo"));
		// An absent Title gives null, while an absent Image gives the empty string, which is
		// optString's own default.
		this.title = json.optString("Title", null);
		this.type = json.optInt("Type");
		this.image = json.optString("Image");
		JSONArray items = json.optJSONArray("Items");
		for (int i = 0; items != null && i < items.length(); i++) {
			// The parent's Type decides the class of every item, and an absent Type counts as 0, a
			// form. Each cell then parses its own Items by its own Type.
			this.items.add(this.type == 0 ? new ItemInfo(items.optJSONObject(i)) : new ActionResult(items.optJSONObject(i)));
		}
		this.buttons = ActionItem.parseList(json.optJSONArray("Buttons"));
		this.actions = ActionItem.parseList(json.optJSONArray("Actions"));
	}
}
