/*
 * Parses the cart and order answer into two lists built side by side per shop. items holds one Row
 * per item for the cart adapter, with the shop name copied onto each row. products holds a
 * CartProductItem group for each shop followed by one CartProductItem per item. gifts and
 * promotions are keyed by the shop's ID, and receiver and action stay null when their objects are
 * missing.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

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
	/** For the order: the cart's id, the order's identity, whether the user has receivers. */
	public String cartId;
	public String orderIdentity;
	public boolean hasReceiver;
	public ReceiverInfo receiver;
	/** What the order page's other button opens. */
	public ActionItem action;
	/** The rows to order: each shop's group row, then its items. */
	public ArrayList products = new ArrayList();
	/** Shop id to its gifts ({name, count}) and to its promotions (CartItemInfo). */
	public HashMap gifts = new HashMap();
	public HashMap promotions = new HashMap();
	/** The coupons the order may use. */
	public ArrayList coupons = new ArrayList();

	public ShopCartListResult(JSONObject json) {
		this.status = new ActionInfo(json.optJSONObject("StatusInfo"));
		this.total = json.optString("Total");
		this.cartId = json.optString("CartID");
		this.orderIdentity = json.optString("OrderIdentity");
		this.hasReceiver = json.optBoolean("HasReceiver");
		this.receiver = json.optJSONObject("Receiver") == null ? null : new ReceiverInfo(json.optJSONObject("Receiver"));
		this.coupons = CouponItem.parseList(json.optJSONArray("Coupons"));
		this.action = json.optJSONObject("Action") == null ? null : new ActionItem(json.optJSONObject("Action"));
		JSONArray shops = json.optJSONArray("Shops");
		for (int i = 0; shops != null && i < shops.length(); i++) {
			JSONObject shop = shops.optJSONObject(i);
			CartProductItem group = new CartProductItem();
			group.groupId = shop.optInt("ShopID");
			group.name = shop.optString("ShopName");
			group.tag = shop.optString("Tag");
			// A missing Tag or Remark reads as empty, which gives a flag of 0; any other text
			// gives 1.
			group.tagFlag = group.tag.equals("") ? 0 : 1;
			group.remark = shop.optString("Remark");
			group.remarkFlag = group.remark.equals("") ? 0 : 1;
			ArrayList giftList = new ArrayList();
			// Gifts is read again on each pass; a missing array leaves the list empty.
			for (int j = 0; shop.optJSONArray("Gifts") != null && j < shop.optJSONArray("Gifts").length(); j++) {
				JSONObject gift = shop.optJSONArray("Gifts").optJSONObject(j);
				giftList.add(new String[] { gift.optString("Name"), gift.optString("Count") });
			}
			// hasPromotion depends on the gifts alone; the Promotions array does not change it.
			group.hasPromotion = !giftList.isEmpty();
			// Every shop gets an entry, even with an empty list; a repeated ShopID replaces the
			// earlier shop's lists in both maps, while products keeps both groups.
			this.gifts.put(Integer.valueOf(group.groupId), giftList);
			ArrayList promotionList = new ArrayList();
			for (int j = 0; shop.optJSONArray("Promotions") != null && j < shop.optJSONArray("Promotions").length(); j++) {
				promotionList.add(new CartItemInfo(shop.optJSONArray("Promotions").optJSONObject(j)));
			}
			this.promotions.put(Integer.valueOf(group.groupId), promotionList);
			this.products.add(group);
			// The group row is added before its items, so a shop with two items reads group, item,
			// item in products.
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
				CartProductItem product = new CartProductItem();
				// Title and spec are joined with one space: 'Tee' and 'Red' give 'Tee Red'.
				product.title = row.title + " " + row.spec;
				product.groupId = group.groupId;
				product.quantity = row.count;
				product.skuId = each.optLong("SkuID");
				product.priceInfo.amount = each.optString("UnitPrice");
				// The line total is the unit price times the count: UnitPrice '12.5' and BuyCount
				// 3 give 37.5. parseDouble throws on a missing or non-numeric UnitPrice, which
				// ends the whole constructor with that exception.
				product.totalPrice = Double.parseDouble(product.priceInfo.amount) * row.count;
				this.products.add(product);
			}
		}
	}
}
