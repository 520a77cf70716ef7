/*
 * Parses one order of the order list from its JSON object. Absent fields fall back to the org.json
 * defaults, so ids become 0 and texts empty rather than null.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One order in my orders: its shop, amount, state, items and up to two actions.
 */
public final class OrderGroup implements Serializable {
	/** The order's state as the server words it. */
	public static final class State implements Serializable {
		private final String text;

		State(String text) {
			this.text = text;
		}

		public String getText() {
			return this.text;
		}
	}

	public long id;
	public String title;
	public String amount;
	public State state;
	public long toUid;
	public ArrayList items = new ArrayList();
	public ArrayList actions;

	public OrderGroup(JSONObject json) {
		this.id = json.optLong("ID");
		this.title = json.optString("Title");
		this.amount = json.optString("Amount");
		// The state keeps only the server's display text, never a code.
		this.state = new State(json.optString("StateText"));
		this.toUid = json.optLong("ToUID");
		JSONArray items = json.optJSONArray("Items");
		// A missing Items array leaves items empty rather than null.
		for (int i = 0; items != null && i < items.length(); i++) {
			this.items.add(new OrderItem(items.optJSONObject(i)));
		}
		this.actions = ActionItem.parseList(json.optJSONArray("Actions"));
	}
}
