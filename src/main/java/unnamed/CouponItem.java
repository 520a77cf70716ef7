package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One of the user's coupons. Type 1 and 3 are discounts, 2 a payment coupon; id 0 is an offer that
 * is no coupon of the user's own, which has no use or delete.
 */
public final class CouponItem implements Serializable {
	/** A line of text that comes with the coupon. */
	public static final class Note implements Serializable {
		public String text = "";

		Note(String text) {
			this.text = text;
		}

		public String getText() {
			return this.text;
		}
	}

	public int type;
	public int id;
	public String title = "";
	public Note info;
	public Note term;
	public boolean hasPeriod;
	public String startDate = "";
	public String endDate = "";
	public String amount = "";
	public int quantity;
	public String valueText = "";
	public ActionItem action;

	public CouponItem(JSONObject json) {
		this.type = json.optInt("Type");
		this.id = json.optInt("ID");
		this.title = json.optString("Title");
		this.info = json.has("Info") ? new Note(json.optString("Info")) : null;
		this.term = json.has("Term") ? new Note(json.optString("Term")) : null;
		this.startDate = json.optString("StartDate");
		this.endDate = json.optString("EndDate");
		this.hasPeriod = !this.startDate.equals("") && !this.endDate.equals("");
		this.amount = json.optString("Amount");
		this.quantity = json.optInt("Quantity");
		this.valueText = json.optString("Value");
		this.action = json.has("Action") ? new ActionItem(json.optJSONObject("Action")) : null;
	}

	public static ArrayList parseList(JSONArray array) {
		ArrayList list = new ArrayList();
		for (int i = 0; array != null && i < array.length(); i++) {
			list.add(new CouponItem(array.optJSONObject(i)));
		}
		return list;
	}
}
