package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONObject;

/**
 * The success flag and message that every server response carries under "StatusInfo".
 */
public final class ActionInfo implements Serializable {
	public boolean success;
	public String message = "";
	/** The actions a refused answer offers; hasMore leaves retry out of them. */
	public ArrayList items = new ArrayList();
	public boolean hasMore;

	public ActionInfo(JSONObject json) {
		if (json != null) {
			this.success = json.optBoolean("Success");
			this.message = json.optString("Message");
			this.items = ActionItem.parseList(json.optJSONArray("Items"));
			this.hasMore = json.optBoolean("HasMore");
		}
	}
}
