/*
 * Part of the server stand-in: the store's items, their shops, pictures and comments, from
 * stubs/data/items.json. Comments posted, approved or deleted change the data while it runs.
 * The reader is the store user of the account that the request is logged in as, else the guest
 * (user 0).
 */
package backend;

import java.math.BigDecimal;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

final class StoreItems {
	private final StubServer server;
	private final JSONObject data;
	private long nextCommentId;

	StoreItems(StubServer server, JSONObject data) throws Exception {
		this.server = server;
		this.data = data;
		JSONArray comments = data.getJSONArray("Comments");
		for (int i = 0; i < comments.length(); i++) {
			this.nextCommentId = Math.max(this.nextCommentId, comments.getJSONObject(i).getLong("CommentID") + 1);
		}
	}

	/** The answer to api, or null when it is not one of the store items' APIs. */
	synchronized JSONObject answer(String api, Map<String, String> params) throws Exception {
		switch (api) {
		case "WsItemDetails":
			return itemDetails(params);
		case "WsShopExtra":
			return shopExtra(params.getOrDefault("Key", ""));
		case "WsCommentPost":
			return postComment(params);
		case "WsCommentDelete":
			return deleteComment(params);
		case "WsItemComments":
		case "WsComments":
			return commentPage(params);
		case "WsCommentApproval":
			return approve(params);
		case "WsStoreData":
			return status(copy(this.data.getJSONObject("Store")), true, "");
		case "WsShopCartListSimple":
			return status(new JSONObject().put("Count", cartCount()), true, "");
		case "WsShopCartList":
			return cartList();
		case "WsShopCartUpdate":
			return updateCart(params);
		case "WsOrderCartYunfeiCalculator":
			return freight(params);
		case "WsOrderConfirm":
			return confirm(params);
		case "WsOrderSubmit":
			return submit(params);
		case "WsOrderCartSubmit":
			return submitCart(params);
		default:
			return null;
		}
	}

	private JSONObject itemDetails(Map<String, String> params) throws Exception {
		JSONObject item = find("Items", "ItemID", number(params.get("ItemID")));
		if (item == null) {
			return status(new JSONObject(), false, "The item does not exist.");
		}
		JSONObject shop = find("Shops", "ShopID", item.getLong("ShopID"));
		JSONArray comments = comments(item.getLong("ItemID"), user(params));
		JSONArray first = new JSONArray();
		for (int i = 0; i < comments.length() && i < 3; i++) {
			first.put(comments.get(i));
		}
		JSONObject answer = new JSONObject().put("Item", item).put("Shop", copy(shop).put("BuyParam", "ItemID=" + item.getLong("ItemID") + "&ShopID=" + shop.getLong("ShopID")))
				.put("Links", shop.getJSONArray("Links")).put("Pictures", item.optJSONArray("Pictures")).put("Comments", first).put("CommentCount", comments.length());
		return status(answer, true, "");
	}

	private JSONObject shopExtra(String key) throws Exception {
		JSONArray shops = this.data.getJSONArray("Shops");
		for (int i = 0; i < shops.length(); i++) {
			if (shops.getJSONObject(i).getString("ExtraKey").equals(key)) {
				return status(new JSONObject().put("Data", new JSONObject().put("Image", shops.getJSONObject(i).getString("Image"))), true, "");
			}
		}
		return status(new JSONObject(), false, "No such shop.");
	}

	private JSONObject postComment(Map<String, String> params) throws Exception {
		String content = params.getOrDefault("Content", "").trim();
		if (content.isEmpty()) {
			return status(new JSONObject(), false, "Please write something first.");
		}
		if (content.length() > 140) {
			return status(new JSONObject(), false, "A comment has at most 140 characters.");
		}
		if (find("Items", "ItemID", number(params.get("ItemID"))) == null) {
			return status(new JSONObject(), false, "The item does not exist.");
		}
		JSONObject user = user(params);
		if (user.getLong("UserID") == 0) {
			return status(new JSONObject(), false, "Please log in to comment.");
		}
		long id = this.nextCommentId++;
		JSONObject comment = new JSONObject().put("CommentID", id).put("ItemID", number(params.get("ItemID"))).put("UserID", user.getLong("UserID"))
				.put("ReplyID", number(params.get("ReplyID"))).put("Content", content).put("Time", "just now").put("ApprovalCount", 0).put("Images", new JSONArray());
		this.data.getJSONArray("Comments").put(comment);
		return status(new JSONObject().put("Comment", shown(comment, user)), true, "Your comment is posted.");
	}

	private JSONObject deleteComment(Map<String, String> params) throws Exception {
		JSONArray comments = this.data.getJSONArray("Comments");
		for (int i = 0; i < comments.length(); i++) {
			if (comments.getJSONObject(i).getLong("CommentID") == number(params.get("CommentID"))) {
				if (comments.getJSONObject(i).getLong("UserID") != user(params).getLong("UserID")) {
					return status(new JSONObject(), false, "You can only delete your own comments.");
				}
				comments.remove(i);
				return status(new JSONObject(), true, "");
			}
		}
		return status(new JSONObject(), false, "The comment does not exist.");
	}

	/** A page of an item's comments, only the reader's own with self=1. */
	private JSONObject commentPage(Map<String, String> params) throws Exception {
		if (find("Items", "ItemID", number(params.get("ItemID"))) == null) {
			return status(new JSONObject(), false, "The item does not exist.");
		}
		JSONObject reader = user(params);
		JSONArray all = comments(number(params.get("ItemID")), reader);
		JSONArray chosen = new JSONArray();
		for (int i = 0; i < all.length(); i++) {
			if (!"1".equals(params.get("self")) || all.getJSONObject(i).getLong("UserID") == reader.getLong("UserID")) {
				chosen.put(all.get(i));
			}
		}
		int size = (int) Math.max(1, number(params.get("PageSize")));
		int index = (int) Math.max(1, number(params.get("PageIndex")));
		JSONArray page = new JSONArray();
		for (int i = (index - 1) * size; i < chosen.length() && i < index * size; i++) {
			page.put(chosen.get(i));
		}
		int count = Math.max(1, (chosen.length() + size - 1) / size);
		return status(new JSONObject().put("Comments", page).put("PageInfo", new JSONObject().put("PageIndex", index).put("PageCount", count)), true, "");
	}

	/** The reader agrees with a comment, once. */
	private JSONObject approve(Map<String, String> params) throws Exception {
		JSONObject comment = find("Comments", "CommentID", number(params.get("commentId")));
		if (comment == null) {
			return status(new JSONObject(), false, "The comment does not exist.");
		}
		long reader = user(params).getLong("UserID");
		JSONArray by = comment.optJSONArray("ApprovedBy") == null ? new JSONArray() : comment.getJSONArray("ApprovedBy");
		for (int i = 0; i < by.length(); i++) {
			if (by.getLong(i) == reader) {
				return status(new JSONObject(), false, "You already agree with this comment.");
			}
		}
		comment.put("ApprovedBy", by.put(reader)).put("ApprovalCount", comment.getInt("ApprovalCount") + 1);
		return status(new JSONObject(), true, "Thank you for your vote.");
	}

	/** How many pieces the cart holds. */
	private int cartCount() throws Exception {
		JSONArray cart = this.data.getJSONArray("Cart");
		int count = 0;
		for (int i = 0; i < cart.length(); i++) {
			count += cart.getJSONObject(i).getInt("BuyCount");
		}
		return count;
	}

	/** The cart's rows shop by shop, each with its amount (price times count), and the total. */
	private JSONObject cartList() throws Exception {
		JSONArray cart = this.data.getJSONArray("Cart");
		Map<Long, JSONArray> shops = new LinkedHashMap<>();
		BigDecimal total = BigDecimal.ZERO;
		for (int i = 0; i < cart.length(); i++) {
			JSONObject entry = cart.getJSONObject(i);
			JSONObject item = find("Items", "ItemID", entry.getLong("ItemID"));
			String spec = "";
			for (int j = 0; j < item.getJSONArray("Specs").length(); j++) {
				if (item.getJSONArray("Specs").getJSONObject(j).getLong("SkuID") == entry.getLong("SkuID")) {
					spec = item.getJSONArray("Specs").getJSONObject(j).getString("Name");
				}
			}
			BigDecimal amount = price(item).multiply(BigDecimal.valueOf(entry.getInt("BuyCount")));
			total = total.add(amount);
			shops.computeIfAbsent(item.getLong("ShopID"), shop -> new JSONArray()).put(new JSONObject().put("Title", item.getString("Title")).put("Spec", spec)
					.put("Price", item.getString("Price")).put("UnitPrice", price(item).toString()).put("Amount", "\u00a5 " + amount.setScale(2))
					.put("BuyCount", entry.getInt("BuyCount")).put("Stock", item.getInt("Stock")).put("OnSale", item.optBoolean("OnSale")).put("SkuID", entry.getLong("SkuID")));
		}
		JSONArray groups = new JSONArray();
		for (Map.Entry<Long, JSONArray> shop : shops.entrySet()) {
			JSONObject data = find("Shops", "ShopID", shop.getKey());
			JSONArray promotions = new JSONArray(data.optJSONArray("Promotions") == null ? "[]" : data.getJSONArray("Promotions").toString());
			for (int i = 0; i < promotions.length(); i++) {
				JSONObject promotion = promotions.getJSONObject(i);
				promotion.put("Selected", promotion.getInt("Type") != 1 || subtotal(shop.getValue()).compareTo(new BigDecimal(promotion.getString("Threshold"))) >= 0);
			}
			groups.put(new JSONObject().put("ShopID", shop.getKey()).put("ShopName", data.getString("Name")).put("Tag", data.optString("Tag"))
					.put("Gifts", data.optJSONArray("Gifts") == null ? new JSONArray() : data.getJSONArray("Gifts")).put("Promotions", promotions)
					.put("Items", shop.getValue()));
		}
		return status(new JSONObject().put("Shops", groups).put("Total", "\u00a5 " + total.setScale(2)).put("CartID", "1")
				.put("OrderIdentity", "cart-1-" + cart.length() + "-" + total.setScale(2)).put("HasReceiver", this.server.receivers().length() > 0)
				.put("Action", new JSONObject().put("Title", "Home").put("ActionType", 100)).put("Receiver", defaultReceiver()), true, "");
	}

	/** A new count of a spec in the cart (SkuID, BuyCount); the answer is the cart as it is then. */
	private JSONObject updateCart(Map<String, String> params) throws Exception {
		JSONArray cart = this.data.getJSONArray("Cart");
		for (int i = 0; i < cart.length(); i++) {
			if (cart.getJSONObject(i).getLong("SkuID") == number(params.get("SkuID"))) {
				cart.getJSONObject(i).put("BuyCount", number(params.get("BuyCount")));
				return cartList();
			}
		}
		return status(new JSONObject(), false, "The item is not in the cart.");
	}

	/** The coupons that goods worth amount may use: 5.00 off from 50.00, 8.00 off from 90.00. */
	private static JSONArray coupons(BigDecimal amount) throws Exception {
		JSONArray coupons = new JSONArray();
		if (amount.compareTo(new BigDecimal("50")) >= 0) {
			coupons.put(new JSONObject().put("ID", 7).put("Title", "5.00 off from 50.00").put("Amount", "5.00"));
		}
		if (amount.compareTo(new BigDecimal("90")) >= 0) {
			coupons.put(new JSONObject().put("ID", 8).put("Title", "8.00 off from 90.00").put("Amount", "8.00"));
		}
		return coupons;
	}

	/** The user's default receiver, or null. */
	private JSONObject defaultReceiver() throws Exception {
		for (int i = 0; i < this.server.receivers().length(); i++) {
			if (this.server.receivers().getJSONObject(i).optBoolean("IsDefault")) {
				return this.server.receivers().getJSONObject(i);
			}
		}
		return null;
	}

	private static BigDecimal price(JSONObject item) throws Exception {
		return new BigDecimal(item.getString("Price").replaceAll("[^0-9.]", ""));
	}

	private static BigDecimal subtotal(JSONArray rows) throws Exception {
		BigDecimal sum = BigDecimal.ZERO;
		for (int i = 0; i < rows.length(); i++) {
			sum = sum.add(new BigDecimal(rows.getJSONObject(i).getString("UnitPrice")).multiply(BigDecimal.valueOf(rows.getJSONObject(i).getInt("BuyCount"))));
		}
		return sum;
	}

	/** What the shop's promotions take off goods worth amount: type 1 from its threshold on, type 3 always. */
	private static BigDecimal reward(JSONObject shop, BigDecimal amount) throws Exception {
		JSONArray promotions = shop.optJSONArray("Promotions") == null ? new JSONArray() : shop.getJSONArray("Promotions");
		BigDecimal reward = BigDecimal.ZERO;
		for (int i = 0; i < promotions.length(); i++) {
			JSONObject promotion = promotions.getJSONObject(i);
			if (promotion.getInt("Type") == 3 || promotion.getInt("Type") == 1 && amount.compareTo(new BigDecimal(promotion.getString("Threshold"))) >= 0) {
				reward = reward.add(new BigDecimal(promotion.getString("Reduction")));
			}
		}
		return reward;
	}

	/**
	 * The order of BuyCount pieces of an item's spec to the receiver ReceiverId (else the default
	 * one): a coupon takes 5.00 off from 50.00 on (or the one of CouponCode or couponId), the
	 * shop's promotions take their reward off, the freight is that of freight().
	 */
	private JSONObject confirm(Map<String, String> params) throws Exception {
		JSONObject item = find("Items", "ItemID", number(params.get("ItemID")));
		if (item == null) {
			return status(new JSONObject(), false, "The item does not exist.");
		}
		String spec = null;
		for (int i = 0; i < item.getJSONArray("Specs").length(); i++) {
			if (item.getJSONArray("Specs").getJSONObject(i).getLong("SkuID") == number(params.get("SkuID"))) {
				spec = item.getJSONArray("Specs").getJSONObject(i).getString("Name");
			}
		}
		long count = number(params.get("BuyCount"));
		if (spec == null || count < 1) {
			return status(new JSONObject(), false, "Please choose the spec and the count.");
		}
		if (count > item.getInt("Stock")) {
			return status(new JSONObject(), false, "Only " + item.getInt("Stock") + " in stock.");
		}
		JSONArray receivers = this.server.receivers();
		JSONObject receiver = null;
		for (int i = 0; i < receivers.length(); i++) {
			JSONObject each = receivers.getJSONObject(i);
			if (number(params.get("ReceiverId")) > 0 ? each.getLong("ReceiverID") == number(params.get("ReceiverId")) : each.optBoolean("IsDefault")) {
				receiver = each;
			}
		}
		BigDecimal amount = price(item).multiply(BigDecimal.valueOf(count));
		JSONObject shop = find("Shops", "ShopID", item.getLong("ShopID"));
		JSONObject answer = new JSONObject().put("Item", new JSONObject().put("ItemID", item.getLong("ItemID")).put("SkuID", number(params.get("SkuID")))
				.put("Title", item.getString("Title")).put("Spec", spec).put("Price", price(item).toString()).put("BuyCount", count)
				.put("Stock", item.getInt("Stock")).put("Params", "ItemID=" + item.getLong("ItemID") + "&ShopID=" + item.getLong("ShopID")))
				.put("HasReceiver", receivers.length() > 0).put("OrderIdentity", "item-" + item.getLong("ItemID") + "-" + count)
				.put("Action", new JSONObject().put("Title", "Home").put("ActionType", 100))
				.put("Coupon", amount.compareTo(new BigDecimal("50")) >= 0 ? new JSONObject().put("Count", 1).put("Amount", "5.00") : new JSONObject().put("Count", 0))
				.put("Coupons", coupons(amount)).put("Promotions", shop.optJSONArray("Promotions"))
				.put("Reward", new JSONObject().put("Amount", reward(shop, amount).toString()))
				.put("DeliveryOptions", new JSONArray().put(new JSONObject().put("ID", 1).put("Type", 1).put("Fee", "8.00").put("Threshold", "99.00"))
						.put(new JSONObject().put("ID", 2).put("Type", 3).put("Fee", "15.00")).put(new JSONObject().put("ID", 0).put("Type", 0)))
				.put("PickupPoints", new JSONArray().put("Harbour store").put("Old-Town kiosk")).put("GiftPacketMax", 3)
				.put("Sellers", new JSONArray().put(new JSONObject().put("PayeeUid", shop.getLong("HpUid"))
						.put("ShopUid", shop.getLong("ContactUid"))));
		if (params.containsKey("CouponCode")) {
			if (!params.get("CouponCode").equals("TEA10")) {
				return status(new JSONObject(), false, "Unknown coupon code.");
			}
			answer.put("Coupon", new JSONObject().put("Count", 1).put("Amount", "10.00"));
		}
		if (params.containsKey("couponId")) {
			JSONObject coupon = null;
			JSONArray coupons = coupons(amount);
			for (int i = 0; i < coupons.length(); i++) {
				if (coupons.getJSONObject(i).getLong("ID") == number(params.get("couponId"))) {
					coupon = coupons.getJSONObject(i);
				}
			}
			if (coupon == null) {
				return status(new JSONObject(), false, "The coupon does not apply to this order.");
			}
			answer.put("Coupon", new JSONObject().put("Count", 1).put("Amount", coupon.getString("Amount")));
		}
		if (receiver != null) {
			answer.put("Receiver", receiver).put("Fee", new JSONObject().put("Amount", fee(receiver.getLong("CityID"), amount).toString()));
		}
		return status(answer, true, "");
	}

	/** Buy now: the order of the confirmed item to the receiver ReceiverId, less its coupon and reward, awaiting payment. */
	private JSONObject submit(Map<String, String> params) throws Exception {
		JSONObject account = this.server.user(params);
		if (account == null) {
			return status(new JSONObject(), false, "Please log in.");
		}
		params.put("ItemID", params.getOrDefault("ItemId", ""));
		params.put("SkuID", params.getOrDefault("SkuId", ""));
		JSONObject confirmed = confirm(params);
		if (!confirmed.getJSONObject("StatusInfo").getBoolean("Success")) {
			return confirmed;
		}
		if (!confirmed.has("Receiver") || number(params.get("ReceiverId")) <= 0) {
			return status(new JSONObject(), false, "Please choose a receiver.");
		}
		JSONObject item = confirmed.getJSONObject("Item");
		JSONObject shop = find("Shops", "ShopID", find("Items", "ItemID", item.getLong("ItemID")).getLong("ShopID"));
		JSONObject order = newOrder(account, shop, new JSONArray().put(line(item.getLong("ItemID"), item.getString("Title"), item.getString("Price"), item.getInt("BuyCount"))),
				confirmed.getJSONObject("Fee").getString("Amount"));
		order.put("Discount", confirmed.getJSONObject("Coupon").optDouble("Amount", 0) + confirmed.getJSONObject("Reward").getDouble("Amount"));
		return status(new JSONObject().put("NeedPay", true).put("TradeID", order.getLong("ID")).put("PayTypes", payTypes()), true, "");
	}

	/** The cart's order: one order a shop to the receiver ReceiverId, less the shop's reward, awaiting payment; the cart empties. */
	private JSONObject submitCart(Map<String, String> params) throws Exception {
		JSONObject account = this.server.user(params);
		if (account == null) {
			return status(new JSONObject(), false, "Please log in.");
		}
		JSONObject receiver = null;
		for (int i = 0; i < this.server.receivers().length(); i++) {
			if (this.server.receivers().getJSONObject(i).getLong("ReceiverID") == number(params.get("ReceiverId"))) {
				receiver = this.server.receivers().getJSONObject(i);
			}
		}
		if (receiver == null) {
			return status(new JSONObject(), false, "Please choose a receiver.");
		}
		JSONArray shops = cartList().getJSONArray("Shops");
		if (shops.length() == 0) {
			return status(new JSONObject(), false, "The cart is empty.");
		}
		StringBuilder tids = new StringBuilder();
		for (int i = 0; i < shops.length(); i++) {
			JSONArray rows = shops.getJSONObject(i).getJSONArray("Items");
			JSONArray lines = new JSONArray();
			for (int j = 0; j < rows.length(); j++) {
				lines.put(line(0, rows.getJSONObject(j).getString("Title") + " " + rows.getJSONObject(j).getString("Spec"), rows.getJSONObject(j).getString("UnitPrice"),
						rows.getJSONObject(j).getInt("BuyCount")));
			}
			JSONObject shop = find("Shops", "ShopID", shops.getJSONObject(i).getLong("ShopID"));
			BigDecimal subtotal = subtotal(rows);
			JSONObject order = newOrder(account, shop, lines, fee(receiver.getLong("CityID"), subtotal).toString());
			order.put("Discount", reward(shop, subtotal).doubleValue());
			tids.append(tids.length() == 0 ? "" : ",").append(order.getLong("ID"));
		}
		this.data.put("Cart", new JSONArray());
		return status(new JSONObject().put("NeedPay", true).put("TIDs", tids.toString()).put("PayTypes", payTypes()), true, "");
	}

	private static JSONObject line(long itemId, String name, String price, int count) throws Exception {
		return new JSONObject().put("ProductID", String.valueOf(itemId)).put("ItemID", itemId).put("Name", name).put("Image", "")
				.put("Price", Double.parseDouble(price)).put("Count", count).put("GiftTag", "");
	}

	/** A new order of the account's awaiting payment (state 3), among the orders that my orders list. */
	private JSONObject newOrder(JSONObject account, JSONObject shop, JSONArray lines, String freight) throws Exception {
		JSONArray orders = this.server.ordersData().getJSONArray("Orders");
		long id = 1000;
		for (int i = 0; i < orders.length(); i++) {
			id = Math.max(id, orders.getJSONObject(i).getLong("ID") + 1);
		}
		JSONObject order = new JSONObject().put("ID", id).put("User", account.getString("UserName")).put("State", 3).put("Shop", shop.getString("Name"))
				.put("ToUID", shop.getLong("HpUid")).put("Freight", Double.parseDouble(freight)).put("Items", lines);
		orders.put(order);
		return order;
	}

	/** The ways to pay an order awaiting payment, as my orders offer them. */
	private JSONArray payTypes() throws Exception {
		return this.server.ordersData().getJSONObject("States").getJSONObject("3").getJSONArray("Actions").getJSONObject(0).getJSONArray("PayTypeList");
	}

	/** The freight of goods worth amount to the city: none from 99.00 on, else 8.00 within Eastland (10) and 12.00 beyond. */
	private BigDecimal fee(long cityId, BigDecimal amount) throws Exception {
		JSONArray cities = this.server.read("cities.json").getJSONArray("Cities");
		long province = -1;
		for (int i = 0; i < cities.length(); i++) {
			if (cities.getJSONObject(i).getLong("ID") == cityId) {
				province = cities.getJSONObject(i).getLong("ParentID");
			}
		}
		if (province < 0) {
			return null;
		}
		return amount.compareTo(new BigDecimal("99")) >= 0 ? BigDecimal.ZERO.setScale(2) : new BigDecimal(province == 10 ? "8.00" : "12.00");
	}

	/**
	 * The freight of each shop of the cart to the receiver's city: none from 99.00 on, else 8.00
	 * within the shops' province (Eastland, 10) and 12.00 beyond it.
	 */
	private JSONObject freight(Map<String, String> params) throws Exception {
		if (fee(number(params.get("cityId")), BigDecimal.ZERO) == null) {
			return status(new JSONObject(), false, "Unknown area");
		}
		JSONArray shops = cartList().getJSONArray("Shops");
		JSONArray items = new JSONArray();
		for (int i = 0; i < shops.length(); i++) {
			BigDecimal fee = fee(number(params.get("cityId")), subtotal(shops.getJSONObject(i).getJSONArray("Items")));
			JSONObject freight = fee.signum() == 0
					? new JSONObject().put("State", 0).put("Text", "Free shipping")
					: new JSONObject().put("State", 1).put("Text", "Express").put("Amount", new JSONObject().put("Value", fee.toString()).put("Text", "\u00a5 " + fee));
			items.put(new JSONObject().put("Key", shops.getJSONObject(i).getLong("ShopID")).put("Freight", freight));
		}
		return status(new JSONObject().put("Items", items), true, "");
	}

	/** An item's comments as the reader sees them, the newest first. */
	JSONArray comments(long itemId, JSONObject reader) throws Exception {
		JSONArray comments = this.data.getJSONArray("Comments");
		JSONArray shown = new JSONArray();
		for (int i = comments.length() - 1; i >= 0; i--) {
			if (comments.getJSONObject(i).getLong("ItemID") == itemId) {
				shown.put(shown(comments.getJSONObject(i), reader));
			}
		}
		return shown;
	}

	/** A comment with its writer's name, picture and gender, deletable by its writer. */
	private JSONObject shown(JSONObject comment, JSONObject reader) throws Exception {
		JSONObject writer = find("Users", "UserID", comment.getLong("UserID"));
		return copy(comment).put("NickName", writer.getString("NickName")).put("Avatar", writer.getString("Avatar"))
				.put("Gender", writer.getInt("Gender")).put("Deletable", comment.getLong("UserID") == reader.getLong("UserID"));
	}

	/** The store user of the account that the request is logged in as, else the guest. */
	JSONObject user(Map<String, String> params) throws Exception {
		JSONObject account = this.server.user(params);
		JSONArray users = this.data.getJSONArray("Users");
		for (int i = 0; account != null && i < users.length(); i++) {
			if (users.getJSONObject(i).getString("UserName").equals(account.getString("UserName"))) {
				return users.getJSONObject(i);
			}
		}
		return find("Users", "UserID", 0);
	}

	JSONObject find(String list, String key, long value) throws Exception {
		JSONArray array = this.data.getJSONArray(list);
		for (int i = 0; i < array.length(); i++) {
			if (array.getJSONObject(i).getLong(key) == value) {
				return array.getJSONObject(i);
			}
		}
		return null;
	}

	static long number(String value) {
		try {
			return Long.parseLong(value);
		} catch (Exception e) {
			return -1;
		}
	}

	static JSONObject copy(JSONObject json) throws Exception {
		return new JSONObject(json.toString());
	}

	static JSONObject status(JSONObject answer, boolean success, String message) throws Exception {
		return answer.put("StatusInfo", new JSONObject().put("Success", success).put("Message", message));
	}
}
