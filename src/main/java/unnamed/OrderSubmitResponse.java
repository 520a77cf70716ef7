/*
 * Parses the server's re-quote of an order from one JSON object: the status, the full order read
 * again by OrderSubmitResult from the same object, and the coupon, fee and reward amounts kept as
 * strings.
 */
package unnamed;

import org.json.JSONObject;

/**
 * The order asked again for another count or receiver: the coupon that applies (count of coupons
 * and the amount off), the extra fee (the freight) and the reward off.
 */
public final class OrderSubmitResponse {
	/** The coupons that apply and the amount off. */
	public static final class Coupon {
		public int count;
		public PriceInfo amount = new PriceInfo(null);
	}

	/** An extra amount: the freight. */
	public static final class Fee {
		public PriceInfo amount = new PriceInfo(null);
	}

	/** A reward amount off. */
	public static final class Reward {
		public PriceInfo item;
	}

	public ActionInfo status;
	public OrderSubmitResult order;
	public Coupon couponInfo = new Coupon();
	public Fee feeInfo;
	public Reward reward;

	public OrderSubmitResponse(JSONObject json) {
		this.status = new ActionInfo(json.optJSONObject("StatusInfo"));
		this.order = new OrderSubmitResult(json);
		JSONObject coupon = json.optJSONObject("Coupon");
		// couponInfo always exists; without a Coupon object its count stays 0 and its amount is
		// whatever a fresh PriceInfo(null) holds.
		if (coupon != null) {
			this.couponInfo.count = coupon.optInt("Count");
			this.couponInfo.amount.amount = coupon.optString("Amount");
		}
		// Unlike couponInfo, feeInfo and reward stay null when their objects are absent, so
		// readers must check them first.
		if (json.optJSONObject("Fee") != null) {
			this.feeInfo = new Fee();
			this.feeInfo.amount.amount = json.optJSONObject("Fee").optString("Amount");
		}
		if (json.optJSONObject("Reward") != null) {
			this.reward = new Reward();
			this.reward.item = new PriceInfo(null);
			this.reward.item.amount = json.optJSONObject("Reward").optString("Amount");
		}
	}
}
