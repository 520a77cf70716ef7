/*
 * Copies the payment reply's fields as raw strings, each empty when its key is absent, with the
 * status parsed from StatusInfo.
 */
package unnamed;

import org.json.JSONObject;

/**
 * The server's payment for an order: what the gateway is handed (payInfo), the key its answer is
 * checked with, and the amount.
 */
public final class PayResponse {
	public ActionInfo status;
	public String payInfo;
	public String publicKey;
	public String amount;

	public PayResponse(JSONObject json) {
		this.status = new ActionInfo(json.optJSONObject("StatusInfo"));
		this.payInfo = json.optString("PayInfo");
		this.publicKey = json.optString("PublicKey");
		this.amount = json.optString("Amount");
	}
}
