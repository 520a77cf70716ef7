/*
 * Parses one comment with opt getters, so missing numbers become 0, missing text becomes "" and
 * missing flags become false. images keeps the order of "Images" and stays empty when that array
 * is absent; parseList builds a list of comments the same way.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One comment on a store item: who wrote it, when, its text and pictures, its approvals, and
 * whether the reader may delete it.
 */
public final class CommentItem implements Serializable {
	public long id;
	/** The comment that this one answers, or its own id. */
	public long parentId;
	public long userId;
	public String nickName = "";
	public String avatarUrl = "";
	/** 0 unknown, 1 male, 2 female. */
	public int gender;
	public String time = "";
	public String content = "";
	public boolean deletable;
	/** Picture URLs. */
	public ArrayList images = new ArrayList();
	public int approvalCount;

	public CommentItem(JSONObject json) {
		this.id = json.optLong("CommentID");
		// Read after id because the default is the id just parsed, e.g. CommentID 42 with no
		// ParentID gives a parentId of 42.
		this.parentId = json.optLong("ParentID", this.id);
		this.userId = json.optLong("UserID");
		this.nickName = json.optString("NickName");
		this.avatarUrl = json.optString("Avatar");
		this.gender = json.optInt("Gender");
		this.time = json.optString("Time");
		this.content = json.optString("Content");
		this.deletable = json.optBoolean("Deletable");
		this.approvalCount = json.optInt("ApprovalCount");
		JSONArray pics = json.optJSONArray("Images");
		for (int i = 0; pics != null && i < pics.length(); i++) {
			this.images.add(pics.optString(i));
		}
	}

	public static ArrayList parseList(JSONArray array) {
		ArrayList list = new ArrayList();
		for (int i = 0; array != null && i < array.length(); i++) {
			// Every entry must be a JSON object; the constructor reads fields from it without a
			// null check.
			list.add(new CommentItem(array.optJSONObject(i)));
		}
		return list;
	}
}
