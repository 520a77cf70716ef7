/*
 * Parses a reply into a status, paging and a list of ShopGroup entries. Paging keeps its zero
 * defaults when the reply has no Paging object, and items stays empty when Items is missing.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One page of friends' dynamics as the server sends it.
 */
public final class FriendDynamicInfo implements Serializable {
	/**
	 * Where the page stands: cursor is the page served, total the page count while a page follows
	 * it (else 0), pageCount how many there are.
	 */
	public static final class Paging implements Serializable {
		public int cursor;
		public int total;
		public int pageCount;
	}

	public ActionInfo status;
	public Paging paging = new Paging();
	public ArrayList items = new ArrayList();

	public FriendDynamicInfo(JSONObject json) {
		this.status = new ActionInfo(json.optJSONObject("StatusInfo"));
		JSONObject paging = json.optJSONObject("Paging");
		if (paging != null) {
			this.paging.cursor = paging.optInt("Cursor");
			this.paging.total = paging.optInt("Total");
			this.paging.pageCount = paging.optInt("PageCount");
		}
		JSONArray items = json.optJSONArray("Items");
		for (int i = 0; items != null && i < items.length(); i++) {
			// Each element goes to ShopGroup's constructor, which does the entry's own parsing;
			// order is kept.
			this.items.add(new ShopGroup(items.optJSONObject(i)));
		}
	}
}
