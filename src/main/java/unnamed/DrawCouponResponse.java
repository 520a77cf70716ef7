/*
 * Parses a draw-coupon answer: the status from StatusInfo, and info built by CouponItem only when
 * a Coupon key exists, otherwise null.
 */
package unnamed;

import org.json.JSONObject;

/**
 * The answer to drawing a coupon by its key: the coupon drawn, when the key was good.
 */
public final class DrawCouponResponse {
	public ActionInfo status;
	public CouponItem info;

	public DrawCouponResponse(JSONObject json) {
		this.status = new ActionInfo(json.optJSONObject("StatusInfo"));
		this.info = json.has("Coupon") ? new CouponItem(json.optJSONObject("Coupon")) : null;
	}
}
