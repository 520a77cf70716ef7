/*
 * Parses an order detail reply into its status, its items, two summaries read from PriceSummary
 * and PaymentSummary, and the order's actions.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * An order's detail: its items with the summary entry last, the goods total and freight, what is
 * paid, and the order's actions.
 */
public final class OrderDetailData implements Serializable {
	/** Labels and amounts of the summary row. */
	public static final class Summary implements Serializable {
		public String totalLabel;
		public String totalPrice;
		public String freightLabel;
		public String freightPrice;
		public String realPayment;

		Summary(JSONObject json) {
			// A missing summary object is replaced with an empty one, so every Summary field is an
			// empty string rather than null.
			json = json == null ? new JSONObject() : json;
			this.totalLabel = json.optString("TotalLabel");
			this.totalPrice = json.optString("TotalPrice");
			this.freightLabel = json.optString("FreightLabel");
			this.freightPrice = json.optString("FreightPrice");
			this.realPayment = json.optString("RealPayment");
		}
	}

	public ActionInfo status;
	public ArrayList items = new ArrayList();
	public Summary priceSummary;
	public Summary paymentSummary;
	public ArrayList actions;

	public OrderDetailData(JSONObject json) {
		this.status = new ActionInfo(json.optJSONObject("StatusInfo"));
		JSONArray items = json.optJSONArray("Items");
		// Items keep the server's order, so a summary entry that the server sends last stays last;
		// without Items the list is empty.
		for (int i = 0; items != null && i < items.length(); i++) {
			this.items.add(new OrderItem(items.optJSONObject(i)));
		}
		// Both summaries always exist, even when their keys are absent.
		this.priceSummary = new Summary(json.optJSONObject("PriceSummary"));
		this.paymentSummary = new Summary(json.optJSONObject("PaymentSummary"));
		this.actions = ActionItem.parseList(json.optJSONArray("Actions"));
	}
}
