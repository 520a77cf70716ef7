/*
 * Parses the order confirmation from one JSON object into nested item, seller and delivery
 * records, plus lists of coupons, promotions and pickup points. The item and delivery amounts are
 * kept as strings inside PriceInfo, while the starting coupon, fee and reward amounts are parsed
 * as doubles. Every missing object or array leaves its default: zeros, empty strings, empty lists,
 * or null for receiver and action.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The order to confirm: the item with its spec, unit price, count and stock, the receiver (the
 * user's default one, if any), the delivery options and what the page's other button opens.
 */
public final class OrderSubmitResult implements Serializable {
	/** The item to buy; params names it to the server again. */
	public static final class Item implements Serializable {
		public long itemId;
		public long skuId;
		public String title;
		public String spec;
		public PriceInfo price = new PriceInfo(null);
		public int buyCount;
		public int stock;
		public String params;
	}

	/** The seller: who is paid and whose shop it is. */
	public static final class Seller implements Serializable {
		public long payeeUid;
		public long shopUid;
	}

	/** A delivery option: type 1 free from threshold on, 3 express at fee, 0 the choice. */
	public static final class Delivery implements Serializable {
		public int id;
		public int type;
		public PriceInfo fee = new PriceInfo(null);
		public PriceInfo threshold = new PriceInfo(null);
	}

	public ActionInfo status;
	public Item item = new Item();
	public boolean hasReceiver;
	public ReceiverInfo receiver;
	public String orderIdentity;
	public ActionItem action;
	public ArrayList<Delivery> deliveryOptions = new ArrayList<Delivery>();
	public ArrayList<Seller> sellers = new ArrayList<Seller>();
	/** The user's coupons that the order may use (CouponItem), and the shop's promotions (CartItemInfo). */
	public ArrayList coupons = new ArrayList();
	public ArrayList promotions = new ArrayList();
	/** The coupon amount off, the freight and the shop's reward off that the order starts with. */
	public double couponAmount;
	public double extraFee;
	public double rewardAmount;
	/** The places to pick the order up at, for the delivery option of type 0. */
	public ArrayList<String> pickupPoints = new ArrayList<String>();
	/** Gift packets to wrap the order in: at most giftPacketMax, giftPacketCount chosen. */
	public int giftPacketMax;
	public int giftPacketCount;

	public OrderSubmitResult(JSONObject json) {
		this.status = new ActionInfo(json.optJSONObject("StatusInfo"));
		// An absent Item object is replaced by an empty one so the field reads below never see
		// null. Each field then takes its org.json default, 0 or the empty string.
		JSONObject item = json.optJSONObject("Item") == null ? new JSONObject() : json.optJSONObject("Item");
		this.item.itemId = item.optLong("ItemID");
		this.item.skuId = item.optLong("SkuID");
		this.item.title = item.optString("Title");
		this.item.spec = item.optString("Spec");
		this.item.price.amount = item.optString("Price");
		this.item.buyCount = item.optInt("BuyCount");
		this.item.stock = item.optInt("Stock");
		this.item.params = item.optString("Params");
		// hasReceiver is read on its own; it is not derived from whether a Receiver object is
		// present.
		this.hasReceiver = json.optBoolean("HasReceiver");
		this.receiver = json.optJSONObject("Receiver") == null ? null : new ReceiverInfo(json.optJSONObject("Receiver"));
		this.orderIdentity = json.optString("OrderIdentity");
		this.action = json.optJSONObject("Action") == null ? null : new ActionItem(json.optJSONObject("Action"));
		// Each amount is 0 both when its object is absent and when its Amount is missing or not
		// numeric; for example, a Coupon of {} gives couponAmount 0.
		this.couponAmount = json.optJSONObject("Coupon") == null ? 0 : json.optJSONObject("Coupon").optDouble("Amount", 0);
		this.extraFee = json.optJSONObject("Fee") == null ? 0 : json.optJSONObject("Fee").optDouble("Amount", 0);
		this.rewardAmount = json.optJSONObject("Reward") == null ? 0 : json.optJSONObject("Reward").optDouble("Amount", 0);
		// The array is looked up again on every pass, and a missing array ends the loop at once,
		// leaving the list empty.
		for (int i = 0; json.optJSONArray("PickupPoints") != null && i < json.optJSONArray("PickupPoints").length(); i++) {
			this.pickupPoints.add(json.optJSONArray("PickupPoints").optString(i));
		}
		// Only the maximum comes from the server; giftPacketCount is never set here and starts at
		// 0.
		this.giftPacketMax = json.optInt("GiftPacketMax");
		// coupons is replaced by the list CouponItem.parseList builds, so its initial empty list
		// is dropped.
		this.coupons = CouponItem.parseList(json.optJSONArray("Coupons"));
		for (int i = 0; json.optJSONArray("Promotions") != null && i < json.optJSONArray("Promotions").length(); i++) {
			this.promotions.add(new CartItemInfo(json.optJSONArray("Promotions").optJSONObject(i)));
		}
		// Sellers are copied in server order, each with only its payee and shop ids.
		for (int i = 0; json.optJSONArray("Sellers") != null && i < json.optJSONArray("Sellers").length(); i++) {
			Seller seller = new Seller();
			seller.payeeUid = json.optJSONArray("Sellers").optJSONObject(i).optLong("PayeeUid");
			seller.shopUid = json.optJSONArray("Sellers").optJSONObject(i).optLong("ShopUid");
			this.sellers.add(seller);
		}
		// Delivery fee and threshold stay raw strings. For example, an option
		// {ID:2,Type:1,Threshold:"99"} gives fee amount "" and threshold amount "99".
		JSONArray options = json.optJSONArray("DeliveryOptions");
		for (int i = 0; options != null && i < options.length(); i++) {
			Delivery delivery = new Delivery();
			delivery.id = options.optJSONObject(i).optInt("ID");
			delivery.type = options.optJSONObject(i).optInt("Type");
			delivery.fee.amount = options.optJSONObject(i).optString("Fee");
			delivery.threshold.amount = options.optJSONObject(i).optString("Threshold");
			this.deliveryOptions.add(delivery);
		}
	}
}
