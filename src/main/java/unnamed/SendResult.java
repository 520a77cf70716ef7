/*
 * Parses a send-message answer into its status and the stored message. message is null when the
 * answer has no Message object, so it must be checked before content is read. Missing keys in a
 * Message give empty strings and false.
 */
package unnamed;

import org.json.JSONObject;

/**
 * The server's answer to a sent message: its status, and the message as it was stored.
 */
public final class SendResult {
	/** One message of a conversation; mine is set on the ones the user sent. */
	public static final class Message {
		public String content;
		public String time;
		public String userName;
		public boolean mine;

		public Message(JSONObject json) {
			this.content = json.optString("Content");
			this.time = json.optString("Time");
			this.userName = json.optString("UserName");
			this.mine = json.optBoolean("Mine");
		}
	}

	public ActionInfo status;
	public Message message;

	public SendResult(JSONObject json) {
		this.status = new ActionInfo(json.optJSONObject("StatusInfo"));
		JSONObject message = json.optJSONObject("Message");
		this.message = message != null ? new Message(message) : null;
	}
}
