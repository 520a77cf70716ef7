/*
 * Turns the item page response into nested holders in a single constructor pass. Every nested
 * holder is created up front, so a missing "Item" or "Shop" leaves default field values at that
 * level instead of null holders. The link, picture and comment lists come from each type's own
 * parseList.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A store item's page as the server sends it: the item, its shop and links, the pictures users
 * showed, and the first comments.
 */
public final class WeShopDetailData implements Serializable {
	public static final class Summary implements Serializable {
		/** The item is on sale, so the page shows the cart. */
		public boolean valid;
	}

	public static final class Item implements Serializable {
		public long itemId;
		public String title;
		public String price;
		public String description;
		/** Picture URLs. */
		public ArrayList pics = new ArrayList();
		/** Spec names and their SKU ids. */
		public ArrayList specNames = new ArrayList();
		/**
		 * Parallel to specNames: entry i of both lists comes from the same element of "Specs",
		 * e.g. two specs give names [n0, n1] and ids [s0, s1]; the ids are stored as boxed Long
		 * values.
		 */
		public ArrayList specIds = new ArrayList();
		public int stock;
	}

	public static final class ExtraInfo implements Serializable {
		public String key;
	}

	public static final class Shop implements Serializable {
		public long shopId;
		public String name;
		public long hpUid;
		public long contactUid;
		/** The buy parameters, a query that SkuID and BuyCount are appended to. */
		public String url;
		public ActionItem action;
		public ExtraInfo extraInfo = new ExtraInfo();
	}

	public static final class CommentData implements Serializable {
		public int count;
		public ArrayList comments;
	}

	public ActionInfo status;
	/** The cart badge stays hidden (the cart-count task's hideBadge). */
	public boolean hideCartCount;
	public Summary summary = new Summary();
	public Item data = new Item();
	public Shop shop = new Shop();
	public ArrayList links;
	public ArrayList pictures;
	public CommentData commentData = new CommentData();

	public WeShopDetailData(JSONObject json) {
		this.status = new ActionInfo(json.optJSONObject("StatusInfo"));
		// optBoolean gives false when the key is absent, so the badge shows unless the server asks
		// otherwise.
		this.hideCartCount = json.optBoolean("HideCartCount");
		JSONObject item = json.optJSONObject("Item");
		// With no "Item", valid stays false and title, price and description stay null, whereas an
		// "Item" lacking them gives empty strings.
		if (item != null) {
			this.summary.valid = item.optBoolean("OnSale");
			this.data.itemId = item.optLong("ItemID");
			this.data.title = item.optString("Title");
			this.data.price = item.optString("Price");
			this.data.description = item.optString("Description");
			this.data.stock = item.optInt("Stock");
			JSONArray pics = item.optJSONArray("Pics");
			for (int i = 0; pics != null && i < pics.length(); i++) {
				// Entries are stored as strings; optString converts non-string values.
				this.data.pics.add(pics.optString(i));
			}
			JSONArray specs = item.optJSONArray("Specs");
			for (int i = 0; specs != null && i < specs.length(); i++) {
				this.data.specNames.add(specs.optJSONObject(i).optString("Name"));
				this.data.specIds.add(specs.optJSONObject(i).optLong("SkuID"));
			}
		}
		JSONObject shop = json.optJSONObject("Shop");
		// Without a "Shop", shopId stays 0, url and action stay null, and extraInfo exists with a
		// null key.
		if (shop != null) {
			this.shop.shopId = shop.optLong("ShopID");
			this.shop.name = shop.optString("Name");
			this.shop.hpUid = shop.optLong("HpUid");
			this.shop.contactUid = shop.optLong("ContactUid");
			this.shop.url = shop.optString("BuyParam");
			this.shop.action = new ActionItem(shop.optJSONObject("Action"));
			this.shop.extraInfo.key = shop.optString("ExtraKey");
		}
		this.links = ShopLink.parseList(json.optJSONArray("Links"));
		this.pictures = PicInfo.parseList(json.optJSONArray("Pictures"));
		// The count is read from CommentCount on its own, not taken from the length of the parsed
		// comments.
		this.commentData.count = json.optInt("CommentCount");
		this.commentData.comments = CommentItem.parseList(json.optJSONArray("Comments"));
	}
}
