/*
 * Parses the submit answer. Missing keys give needPay false, tradeId 0 and tids empty, and a
 * missing PayTypes array leaves payTypes empty. Each pay type is built by ActionItem from its JSON
 * object.
 */
package unnamed;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The server's answer to an order submitted: whether it must be paid, the order (tradeId) or the
 * orders (tids, comma-separated) made, and the ways to pay (ActionItem: title, type).
 */
public final class SubmitResult {
	public ActionInfo status;
	public boolean needPay;
	public long tradeId;
	public String tids;
	public ArrayList payTypes = new ArrayList();

	public SubmitResult(JSONObject json) {
		this.status = new ActionInfo(json.optJSONObject("StatusInfo"));
		this.needPay = json.optBoolean("NeedPay");
		this.tradeId = json.optLong("TradeID");
		this.tids = json.optString("TIDs");
		JSONArray types = json.optJSONArray("PayTypes");
		for (int i = 0; types != null && i < types.length(); i++) {
			this.payTypes.add(new ActionItem(types.optJSONObject(i)));
		}
	}
}
