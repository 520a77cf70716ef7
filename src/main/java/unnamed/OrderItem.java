/*
 * Parses one order item from JSON, copying each field under its server key. Every text field
 * defaults to the empty string except productId, which stays null when ProductID is absent.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONObject;

/**
 * One item of an order; in an order detail an entry without productId is the price summary row.
 */
public final class OrderItem implements Serializable {
	/** The item's state as the server names it. */
	public static final class Status implements Serializable {
		private final String name;

		Status(String name) {
			this.name = name;
		}

		public String getName() {
			return this.name;
		}
	}

	public String productId;
	public long itemId;
	public String orderId;
	public String orderNumber;
	public String name;
	public String title;
	public String imageUrl;
	public String price;
	public String giftTag;
	public Status status;
	public ArrayList<ActionItem> actions;

	public OrderItem(JSONObject json) {
		// The explicit null fallback is what lets callers tell the summary row from a product row;
		// optString without it would give an empty string for a missing key.
		this.productId = json.optString("ProductID", null);
		this.itemId = json.optLong("ItemID");
		this.orderId = json.optString("OrderID");
		this.orderNumber = json.optString("OrderNumber");
		this.name = json.optString("Name");
		this.title = json.optString("Title");
		this.imageUrl = json.optString("Image");
		this.price = json.optString("Price");
		this.giftTag = json.optString("GiftTag");
		this.status = new Status(json.optString("Status"));
		this.actions = ActionItem.parseList(json.optJSONArray("Actions"));
	}
}
