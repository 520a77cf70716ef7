/*
 * Parses a page of products for a coupon: the items through ListItem.parseList, and a Paging built
 * from Page and PageCount when a Page key is present.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONObject;

/**
 * One page of the products that a coupon can be used on, with the paging the server reports.
 */
public final class CouponListResult implements Serializable {
	public ActionInfo status;
	public ArrayList items;
	public Paging paging;

	public static final class Paging implements Serializable {
		public int page;
		public int totalPages;
	}

	public CouponListResult(JSONObject json) {
		this.status = new ActionInfo(json.optJSONObject("StatusInfo"));
		this.items = ListItem.parseList(json.optJSONArray("Items"));
		// Only the Page key is tested, so a missing PageCount gives totalPages 0. A null paging
		// makes CouponListLoadRunnable skip its page and allLoaded update.
		if (json.has("Page")) {
			this.paging = new Paging();
			this.paging.page = json.optInt("Page");
			this.paging.totalPages = json.optInt("PageCount");
		}
	}
}
