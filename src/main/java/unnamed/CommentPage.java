/*
 * Builds one comments page from a server JSON object: the status from StatusInfo, the page index
 * and count from PageInfo, and the comments through CommentItem.parseList from Comments.
 */
package unnamed;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * One page of comments, with the page it is and how many pages there are.
 */
public final class CommentPage {
	public static final class PageInfo {
		public int pageIndex;
		public int pageCount;
	}

	public ActionInfo status;
	/**
	 * This is never null. When PageInfo is absent, both numbers stay 0.
	 */
	public PageInfo pageInfo = new PageInfo();
	public ArrayList comments;

	public CommentPage(JSONObject json) {
		this.status = new ActionInfo(json.optJSONObject("StatusInfo"));
		JSONObject page = json.optJSONObject("PageInfo");
		if (page != null) {
			this.pageInfo.pageIndex = page.optInt("PageIndex");
			this.pageInfo.pageCount = page.optInt("PageCount");
		}
		this.comments = CommentItem.parseList(json.optJSONArray("Comments"));
	}
}
