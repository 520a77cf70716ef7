/*
 * Parses a coupon list response: the status from StatusInfo, both coupon arrays through
 * CouponItem.parseList (empty when absent), and the paging from PageInfo.
 */
package unnamed;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * A page of the user's coupons, the offers that come with it, and where the page stands.
 */
public final class CouponListResponse {
	public static final class PageInfo {
		public int currentPage;
		public int pageCount;
	}

	public ActionInfo status;
	public PageInfo pageInfo;
	public ArrayList coupons;
	public ArrayList otherCoupons;

	public CouponListResponse(JSONObject json) {
		this.status = new ActionInfo(json.optJSONObject("StatusInfo"));
		JSONObject page = json.optJSONObject("PageInfo");
		// pageInfo stays null when PageInfo is missing. Unlike CommentPage, where it always
		// exists, readers must check it here.
		if (page != null) {
			this.pageInfo = new PageInfo();
			this.pageInfo.currentPage = page.optInt("CurrentPage");
			this.pageInfo.pageCount = page.optInt("PageCount");
		}
		this.coupons = CouponItem.parseList(json.optJSONArray("Coupons"));
		this.otherCoupons = CouponItem.parseList(json.optJSONArray("OtherCoupons"));
	}
}
