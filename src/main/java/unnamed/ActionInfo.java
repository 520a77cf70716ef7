/*
 * Reads the status block of a server response into a success flag, a message, offered actions and
 * a no-retry flag. A null object leaves every field at its default: not successful, empty message,
 * no actions, retry allowed.
 */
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
	/** What the user may do instead, offered with a refusal. */
	public ArrayList actionItems = new ArrayList();
	/** The refusal may not be retried. */
	public boolean retryDisabled;

	/**
	 * Keys that are absent give false and empty values, so a partial status never throws.
	 */
	public ActionInfo(JSONObject json) {
		if (json != null) {
			this.success = json.optBoolean("Success");
			this.message = json.optString("Message");
			// Parsed with ActionItem.parseList, which gives an empty list when "Actions" is
			// missing.
			this.actionItems = ActionItem.parseList(json.optJSONArray("Actions"));
			this.retryDisabled = json.optBoolean("NoRetry");
		}
	}
}
