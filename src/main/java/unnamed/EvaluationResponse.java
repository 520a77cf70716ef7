/*
 * Parses a server reply into a status and an optional comment.
 */
package unnamed;

import org.json.JSONObject;

/**
 * The answer to a posted comment: the status and, when it was taken, the comment as listed.
 */
public final class EvaluationResponse {
	public ActionInfo status;
	public CommentItem comment;

	public EvaluationResponse(JSONObject json) {
		this.status = new ActionInfo(json.optJSONObject("StatusInfo"));
		JSONObject comment = json.optJSONObject("Comment");
		// comment stays null when the reply has no Comment object, so callers check it before use.
		if (comment != null) {
			this.comment = new CommentItem(comment);
		}
	}
}
