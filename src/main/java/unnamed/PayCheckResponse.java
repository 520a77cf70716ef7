/*
 * Parses the paid check's reply. A missing or non-boolean Paid field reads as false, so an unclear
 * answer counts as unpaid.
 */
package unnamed;

import org.json.JSONObject;

/** The server's answer whether an order is paid. */
public final class PayCheckResponse {
	public ActionInfo status;
	public boolean paid;

	public PayCheckResponse(JSONObject json) {
		this.status = new ActionInfo(json.optJSONObject("StatusInfo"));
		this.paid = json.optBoolean("Paid");
	}
}
