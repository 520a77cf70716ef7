package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The cart as the server lists it: one row per item and spec, the rows of one shop together, and
 * the total of all rows.
 */
public final class ShopCartListResult implements Serializable {
	/** One item and spec in the cart. */
	public static final class Row implements Serializable {
		public String shopName;
		public String title;
		public String spec;
		public String price;
		public String amount;
		public int count;
		public int stock;
		public boolean onSale;
	}

	public ActionInfo status;
	public ArrayList items = new ArrayList();
	public String total;

	public ShopCartListResult(JSONObject json) {
		this.status = new ActionInfo(json.optJSONObject("StatusInfo"));
		this.total = json.optString("Total");
		JSONArray shops = json.optJSONArray("Shops");
		for (int i = 0; shops != null && i < shops.length(); i++) {
			JSONArray rows = shops.optJSONObject(i).optJSONArray("Items");
			for (int j = 0; rows != null && j < rows.length(); j++) {
				JSONObject each = rows.optJSONObject(j);
				Row row = new Row();
				row.shopName = shops.optJSONObject(i).optString("ShopName");
				row.title = each.optString("Title");
				row.spec = each.optString("Spec");
				row.price = each.optString("Price");
				row.amount = each.optString("Amount");
				row.count = each.optInt("BuyCount");
				row.stock = each.optInt("Stock");
				row.onSale = each.optBoolean("OnSale");
				this.items.add(row);
			}
		}
	}
}
