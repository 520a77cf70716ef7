/*
 * Stand-in for the app's own server, which cannot be had: a small HTTP server on the JDK's
 * com.sun.net.httpserver that answers the client's API paths from the JSON files in stubs/data.
 * Every answer carries "StatusInfo" with the success flag and message. Beside it, a socket push
 * server on another loopback port (pushAddress) sends the notices of notices.json to each client
 * that says hello, one JSON line each.
 */
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Each HTTP request has its query and body merged into one parameter map, then is routed by the
 * last path segment, without its extension, to an answer builder; "/web/" paths and the three
 * picture and sound names are sent as raw files instead, names that no case matches go to
 * StoreItems when items.json exists (else a 404), and any exception becomes a 500 with "{}".
 * Except for the "/web/" paths, a request whose AppID does not match app.json gets a failure
 * answer, or a 404 for the picture and sound names. Users, sessions, order states, receivers,
 * coupons, favourites and messages are loaded from their JSON files on first use and then changed
 * only in memory, so the files themselves are never written. Most methods that touch this state
 * are synchronized on the server, while followedShops and pushClients lock on themselves. A login
 * string from login, UserLogin or the phone login must be sent as LoginStr before any per-user
 * call finds its user.
 */
public final class StubServer {
	private final HttpServer server;
	private final Path data;
	private final String appId;
	private JSONArray receivers;
	private JSONObject ordersData;
	private final StoreItems storeItems;
	private final AfterOrders afterOrders;
	private final ServerSocket push;
	private final List<Socket> pushClients = new ArrayList<>();
	/** The shake item that the next shake brings. */
	private int nextShake;
	/** The page of the friends' dynamics that the next load more brings. */
	private int nextFriendPage = 1;
	/** Phone number to the login code last sent to it. */
	private final Map<String, String> phoneCodes = new HashMap<>();
	/** The conversation, oldest first; sent messages join it. */
	private JSONArray messages;
	/** The users of users.json, as register and the account edits change them while the server runs. */
	private JSONArray users;
	/** Order id to the state it was changed to while the server runs. */
	final Map<Long, Integer> orderStates = new HashMap<>();
	/** Login string to user name, for each login that has not logged out. */
	private final Map<String, String> sessions = new HashMap<>();
	/** The shops that have been followed while the server runs. */
	private final java.util.Set<Long> followedShops = new java.util.HashSet<>();
	/** The favourites as they stand while the server runs. */
	private JSONArray favorites;
	/** coupons.json as drawing, accepting, rejecting and deleting change it while the server runs. */
	private JSONObject coupons;

	/** Serves the files under dataDir on a free loopback port. */
	public StubServer(Path dataDir) throws Exception {
		this.data = dataDir;
		this.appId = read("app.json").getString("AppID");
		this.afterOrders = Files.exists(dataDir.resolve("orders.json")) ? new AfterOrders(this) : null;
		this.storeItems = Files.exists(dataDir.resolve("items.json")) ? new StoreItems(this, read("items.json")) : null;
		this.server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		this.server.createContext("/", this::handle);
		this.server.start();
		this.push = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
		new Thread(this::servePush).start();
	}

	/** The push server's address, host:port. */
	public String pushAddress() {
		return "localhost:" + this.push.getLocalPort();
	}

	public String url() {
		return "http://localhost:" + this.server.getAddress().getPort();
	}

	public void stop() {
		this.server.stop(0);
		try {
			this.push.close();
			synchronized (this.pushClients) {
				for (Socket client : this.pushClients) {
					client.close();
				}
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Each client sends one hello line (AppID, LoginStr, LastID) and gets the notices after LastID,
	 * one JSON line each; the connection stays open until the server stops.
	 */
	private void servePush() {
		while (!this.push.isClosed()) {
			try {
				Socket client = this.push.accept();
				synchronized (this.pushClients) {
					this.pushClients.add(client);
				}
				JSONObject hello = new JSONObject(new BufferedReader(new InputStreamReader(client.getInputStream(), StandardCharsets.UTF_8)).readLine());
				if (this.appId.equals(hello.optString("AppID"))) {
					OutputStream out = client.getOutputStream();
					JSONArray notices = noticesAfter(hello.optLong("LastID"));
					for (int i = 0; i < notices.length(); i++) {
						out.write((notices.get(i) + "\n").getBytes(StandardCharsets.UTF_8));
					}
					out.flush();
				}
			} catch (Exception e) {
			}
		}
	}

	private JSONArray noticesAfter(long lastId) throws Exception {
		JSONArray notices = new JSONArray();
		JSONArray all = read("notices.json").getJSONArray("Notices");
		for (int i = 0; i < all.length(); i++) {
			if (all.getJSONObject(i).getLong("NewLastID") > lastId) {
				notices.put(all.getJSONObject(i));
			}
		}
		return notices;
	}

	private void handle(HttpExchange exchange) {
		try {
			Map<String, String> params = params(exchange);
			String path = exchange.getRequestURI().getPath();
			if (path.startsWith("/web/")) {
				web(exchange, path.substring(5));
				return;
			}
			String name = path.substring(path.lastIndexOf('/') + 1);
			int dot = name.lastIndexOf('.');
			if (name.equals("MapCard.png") || name.equals("Image.png") || name.equals("Media.wav")) {
				byte[] file = name.equals("MapCard.png") ? mapCard(params) : name.equals("Image.png") ? image(params) : media(params);
				send(exchange, file == null ? 404 : 200, name.endsWith(".png") ? "image/png" : "audio/wav", file == null ? new byte[0] : file);
				return;
			}
			JSONObject answer = answer(dot > 0 ? name.substring(0, dot) : name, params);
			send(exchange, answer == null ? 404 : 200, answer == null ? "{}" : answer.toString());
		} catch (Exception e) {
			send(exchange, 500, "{}");
		}
	}

	private JSONObject answer(String api, Map<String, String> params) throws Exception {
		if (!this.appId.equals(params.get("AppID"))) {
			return status(new JSONObject(), false, "Unknown application");
		}
		switch (api) {
		case "Home":
			return status(absolute(read("home.json")), true, "");
		case "WsReceiverList":
			return status(new JSONObject().put("Receivers", receivers()), true, "");
		case "WsReceiverAdd":
			return saveReceiver(params, null);
		case "WsReceiverUpdate":
			return saveReceiver(params, params.get("ReceiverID"));
		case "WsCityList":
			JSONArray cities = read("cities.json").getJSONArray("Cities");
			JSONArray children = new JSONArray();
			for (int i = 0; i < cities.length(); i++) {
				if (String.valueOf(cities.getJSONObject(i).getInt("ParentID")).equals(params.get("ParentID"))) {
					children.put(cities.get(i));
				}
			}
			return status(new JSONObject().put("Cities", children), true, "");
		case "MapList":
			JSONArray list = read("maps.json").getJSONObject("Lists").optJSONArray(params.getOrDefault("SourceID", ""));
			return list == null ? status(new JSONObject(), false, "No such list") : status(new JSONObject().put("Items", list), true, "");
		case "CheckNew":
			return status(new JSONObject().put("Notices", noticesAfter(Long.parseLong(params.getOrDefault("LastID", "0")))), true, "");
		case "ImageList":
			JSONObject item = read("images.json").getJSONObject("Items").optJSONObject(params.getOrDefault("SourceID", ""));
			if (item == null) {
				return status(new JSONObject(), false, "No such item");
			}
			JSONArray images = new JSONArray();
			for (int i = 0; i < item.getJSONArray("Images").length(); i++) {
				images.put("/image/Image.png?SourceID=" + params.get("SourceID") + "&Index=" + i);
			}
			return status(new JSONObject().put("Title", item.getString("Title")).put("Images", images), true, "");
		case "WsFriendDynamic":
			return friendDynamic(Integer.parseInt(params.get("Page")), Integer.parseInt(params.get("PageSize")));
		case "WsMsgList":
			return messageHistory(Integer.parseInt(params.get("Page")), Integer.parseInt(params.get("PageSize")));
		case "PayGet":
		case "WsOrderPay":
		case "WsOrderPayCheck":
		case "PayNotify":
			return payment(api, params);
		case "WsUserLoginSendPhoneCode":
		case "WsUserLoginByPhone":
			return phoneLogin(api, params.getOrDefault("phone", ""), params.getOrDefault("code", ""));
		case "WsMsgAdd":
			return sendMessage(params.getOrDefault("Msg", ""));
		case "WsUserHome":
			return userHome(params);
		case "WsUserProfile":
			JSONObject owner = read("userhome.json").getJSONObject("Users").optJSONObject(params.getOrDefault("UserName", ""));
			return owner == null ? status(new JSONObject(), false, "No such user")
					: status(new JSONObject().put("Data", new JSONObject().put("Name", owner.getString("Name")).put("Intro", owner.optString("Intro"))), true, "");
		case "WsUserInfo":
		case "wsordernumber":
			return userInfo(api, user(params));
		case "WsShopFollow":
			return follow(Long.parseLong(params.getOrDefault("ShopID", "0")));
		case "Shake":
			return status(shake(), true, "");
		case "UserLogin":
		case "UserReg":
		case "UserPswEdit":
		case "UserNameEdit":
		case "WsUserLogout":
			return account(api, params);
		case "Update":
			return update();
		case "Action":
		case "Catalog":
		case "ActionSubmit":
			return actionForm(api, params);
		case "WsMyOrderList":
		case "WsOrderDetail":
			return orders(api, params);
		case "ContentShow":
			return contentShow(params);
		case "Page":
			return page(params.get("PageID"));
		case "wsindex":
			return shopHome(params.getOrDefault("shopId", ""));
		case "wslocs":
			return shopLocations(Integer.parseInt(params.getOrDefault("CategoryID", "0")), params.getOrDefault("Keyword", ""),
					Integer.parseInt(params.getOrDefault("Page", "1")), Integer.parseInt(params.getOrDefault("PageSize", "10")));
		case "wslocdetails":
			return shopLocation(params.getOrDefault("locId", ""));
		case "WsOrderLogistic":
		case "WsOrderFinish":
		case "WsOrderArgue":
		case "WsPicUpload":
			return this.afterOrders == null ? null : this.afterOrders.answer(api, params);
		case "ContentList": {
			JSONObject source = read("lists.json").optJSONObject(params.getOrDefault("SourceID", ""));
			if (source == null) {
				return status(new JSONObject(), false, "No such list");
			}
			if (params.containsKey("ItemID")) {
				// Detail mode: the feed items of one image of the list, under the image's title.
				JSONObject image = null;
				for (int i = 0; i < source.optJSONArray("Images").length(); i++) {
					if (source.getJSONArray("Images").getJSONObject(i).optString("ID").equals(params.get("ItemID"))) {
						image = source.getJSONArray("Images").getJSONObject(i);
					}
				}
				if (image == null) {
					return status(new JSONObject(), false, "No such item");
				}
				source = new JSONObject().put("Title", image.optString("Title")).put("Items", image.optJSONArray("Detail")).put("Menu", source.optJSONArray("Menu"));
			}
			String keyword = params.getOrDefault("Keyword", "");
			String key = source.has("Images") ? "Images" : "Items";
			JSONArray rows = new JSONArray();
			for (int i = 0; i < source.getJSONArray(key).length(); i++) {
				if (source.getJSONArray(key).getJSONObject(i).optString("Title").contains(keyword)) {
					rows.put(source.getJSONArray(key).get(i));
				}
			}
			return status(page(rows, key, params).put("Style", source.optInt("Style")).put("Menu", source.optJSONArray("Menu")).put("Title", source.optString("Title")), true, "");
		}
		case "wsusercouponlist":
		case "WsDrawCoupon":
		case "WsAcceptCoupon":
		case "WsRejectCoupon":
		case "WsDeleteCoupon":
			return coupons(api, params);
		case "FavoriteList":
			return status(page(favorites(), "Items", params), true, "");
		case "FavoriteRemove": {
			for (int i = 0; i < favorites().length(); i++) {
				if (favorites().getJSONObject(i).optString("ID").equals(params.get("ID"))) {
					favorites().remove(i);
					return status(new JSONObject(), true, "");
				}
			}
			return status(new JSONObject(), false, "No such favourite");
		}
		case "CouponProductList": {
			JSONArray products = read("coupons.json").getJSONObject("Products").optJSONArray(params.getOrDefault("CouponID", ""));
			if (products == null) {
				return status(new JSONObject(), false, "No such coupon");
			}
			return status(page(products, "Items", params), true, "");
		}
		default:
			return this.storeItems == null ? null : this.storeItems.answer(api, params);
		}
	}

	/**
	 * Logs name in as UserLogin does: a new login string, or null when the name and password do not
	 * match a user. A test logs in with UrlConfig.loginString = server.login(name, password).
	 */
	public synchronized String login(String name, String password) throws Exception {
		JSONObject user = findUser(name);
		if (user == null || !user.getString("PassWord").equals(password)) {
			return null;
		}
		String loginString = UUID.randomUUID().toString();
		this.sessions.put(loginString, name);
		return loginString;
	}

	/** The user whose login string the request carries, or null when it is not logged in. */
	public synchronized JSONObject user(Map<String, String> params) throws Exception {
		String name = this.sessions.get(params.getOrDefault("LoginStr", ""));
		return name == null ? null : findUser(name);
	}

	private synchronized JSONObject findUser(String name) throws Exception {
		if (this.users == null) {
			this.users = read("users.json").getJSONArray("Users");
		}
		for (int i = 0; i < this.users.length(); i++) {
			if (this.users.getJSONObject(i).getString("UserName").equals(name)) {
				return this.users.getJSONObject(i);
			}
		}
		return null;
	}

	/** Login, register, password and user name changes, logout. */
	private synchronized JSONObject account(String api, Map<String, String> params) throws Exception {
		String name = params.getOrDefault("u", "");
		String password = params.getOrDefault("p", "");
		JSONObject user = user(params);
		switch (api) {
		case "UserLogin":
			String loginString = login(name, password);
			return loginString == null ? status(new JSONObject(), false, "Wrong user name or password")
					: status(new JSONObject().put("LoginStr", loginString), true, "Logged in");
		case "UserReg":
			if (name.isEmpty() || password.isEmpty()) {
				return status(new JSONObject(), false, "Enter a user name and a password");
			}
			if (findUser(name) != null) {
				return status(new JSONObject(), false, "The user name is taken");
			}
			this.users.put(new JSONObject().put("UserName", name).put("PassWord", password));
			return status(new JSONObject(), true, "Registered");
		case "WsUserLogout":
			return this.sessions.remove(params.getOrDefault("LoginStr", "")) != null ? status(new JSONObject(), true, "Logged out")
					: status(new JSONObject(), false, "Not logged in");
		}
		if (user == null) {
			return status(new JSONObject(), false, "Please log in");
		}
		if (api.equals("UserPswEdit")) {
			if (!user.getString("PassWord").equals(params.getOrDefault("OldPassWord", ""))) {
				return status(new JSONObject(), false, "The old password is wrong");
			}
			if (params.getOrDefault("NewPassWord", "").isEmpty()) {
				return status(new JSONObject(), false, "Enter the new password");
			}
			user.put("PassWord", params.get("NewPassWord"));
			return status(new JSONObject(), true, "Password changed");
		}
		String newName = params.getOrDefault("NewUserName", "");
		if (!user.getString("PassWord").equals(params.getOrDefault("PassWord", ""))) {
			return status(new JSONObject(), false, "The password is wrong");
		}
		if (newName.isEmpty() || findUser(newName) != null) {
			return status(new JSONObject(), false, "The user name is empty or taken");
		}
		this.sessions.replaceAll((key, value) -> value.equals(user.optString("UserName")) ? newName : value);
		JSONArray orders = ordersData().getJSONArray("Orders");
		for (int i = 0; i < orders.length(); i++) {
			JSONObject order = orders.getJSONObject(i);
			order.put("User", order.getString("User").equals(user.getString("UserName")) ? newName : order.getString("User"));
		}
		user.put("InfoName", user.optString("InfoName", user.getString("UserName"))).put("UserName", newName);
		return status(new JSONObject(), true, "User name changed");
	}

	/**
	 * An action's form or grid from forms.json; a catalog's options for the picked value; a submit,
	 * refused while a required item is empty, else answered with the values received.
	 */
	private JSONObject actionForm(String api, Map<String, String> params) throws Exception {
		JSONObject forms = read("forms.json");
		if (api.equals("Catalog")) {
			JSONObject catalog = forms.getJSONObject("Catalogs").optJSONObject(params.getOrDefault("CataLogID", ""));
			JSONArray options = catalog == null ? null : catalog.optJSONArray(params.getOrDefault("CataValue", ""));
			return options == null ? status(new JSONObject(), false, "No options for " + params.get("CataValue")) : status(new JSONObject().put("Items", options), true, "");
		}
		JSONObject form = forms.getJSONObject("Forms").optJSONObject(params.getOrDefault("ActionID", ""));
		if (form == null) {
			return status(new JSONObject(), false, "No such action");
		}
		if (api.equals("Action")) {
			if (form.has("OrderState") && order(params) != null) {
				this.orderStates.put(order(params).getLong("ID"), form.getInt("OrderState"));
			}
			return status(form, true, "");
		}
		StringBuilder received = new StringBuilder("Received");
		JSONArray items = form.getJSONArray("Items");
		for (int i = 0; i < items.length(); i++) {
			JSONObject item = items.getJSONObject(i);
			String value = params.getOrDefault(item.getString("Key"), "");
			if (value.isEmpty() && item.optBoolean("Required")) {
				return status(new JSONObject(), false, "Please fill in " + item.getString("Title"));
			}
			if (!value.isEmpty()) {
				received.append(" ").append(item.getString("Key")).append("=").append(value).append(";");
			}
		}
		return status(new JSONObject(), true, received.toString());
	}

	/** The logged-in user's order that OID names, or null. */
	private JSONObject order(Map<String, String> params) throws Exception {
		JSONObject user = user(params);
		JSONArray all = ordersData().getJSONArray("Orders");
		for (int i = 0; user != null && i < all.length(); i++) {
			JSONObject order = all.getJSONObject(i);
			if (order.getString("User").equals(user.getString("UserName")) && String.valueOf(order.getLong("ID")).equals(params.get("OID"))) {
				return order;
			}
		}
		return null;
	}

	/** The logged-in user's orders of a state (all for none or 0), a page at a time; or one order's detail. */
	private JSONObject orders(String api, Map<String, String> params) throws Exception {
		JSONObject user = user(params);
		if (user == null) {
			return status(new JSONObject(), false, "Please log in");
		}
		JSONObject data = ordersData();
		if (api.equals("WsOrderDetail")) {
			JSONObject order = order(params);
			return order == null ? status(new JSONObject(), false, "No such order") : status(orderJson(order, data, true), true, "");
		}
		// The user info page's filters name the state FilterType.
		String state = params.getOrDefault("State", params.getOrDefault("FilterType", "0"));
		int size = Integer.parseInt(params.getOrDefault("PageSize", "20"));
		int first = (Integer.parseInt(params.getOrDefault("PageIndex", "1")) - 1) * size;
		JSONArray all = data.getJSONArray("Orders");
		JSONArray page = new JSONArray();
		for (int i = 0, n = 0; i < all.length(); i++) {
			JSONObject order = all.getJSONObject(i);
			if (order.getString("User").equals(user.getString("UserName")) && (state.equals("0") || state.equals(String.valueOf(orderState(order))))
					&& n++ >= first && page.length() < size) {
				page.put(orderJson(order, data, false));
			}
		}
		return status(new JSONObject().put("Orders", page), true, "");
	}

	int orderState(JSONObject order) throws Exception {
		return this.orderStates.getOrDefault(order.getLong("ID"), order.getInt("State"));
	}

	/** What the order's goods cost. */
	private static double goods(JSONObject order) throws Exception {
		double goods = 0;
		for (int i = 0; i < order.getJSONArray("Items").length(); i++) {
			goods += order.getJSONArray("Items").getJSONObject(i).getDouble("Price") * order.getJSONArray("Items").getJSONObject(i).getInt("Count");
		}
		return goods;
	}

	/** What the order costs: its goods and freight, less its discount. */
	private static double paid(JSONObject order) throws Exception {
		return goods(order) + order.getDouble("Freight") - order.optDouble("Discount", 0);
	}

	/** An order as my orders list it, or with detail set as its detail: items, summary entry, totals. */
	private JSONObject orderJson(JSONObject order, JSONObject data, boolean detail) throws Exception {
		long id = order.getLong("ID");
		JSONObject state = new JSONObject(data.getJSONObject("States").getJSONObject(String.valueOf(orderState(order))).toString().replace("{OID}", String.valueOf(id)));
		JSONArray items = new JSONArray();
		for (int i = 0; i < order.getJSONArray("Items").length(); i++) {
			JSONObject item = order.getJSONArray("Items").getJSONObject(i);
			items.put(new JSONObject(item.toString()).put("OrderID", String.valueOf(id)).put("OrderNumber", String.valueOf(id)).put("Title", item.getString("Name"))
					.put("Price", String.format("¥%.2f x %d", item.getDouble("Price"), item.getInt("Count"))).put("Status", state.getString("Text"))
					.put("Actions", state.optJSONArray("ItemActions")));
		}
		double paid = paid(order);
		JSONObject json = new JSONObject().put("ID", id).put("Title", order.getString("Shop")).put("Amount", String.format("¥%.2f", paid))
				.put("StateText", state.getString("Text")).put("ToUID", order.getLong("ToUID")).put("Items", items).put("Actions", state.optJSONArray("Actions"));
		if (detail) {
			items.put(new JSONObject());
			json.put("PriceSummary", new JSONObject().put("TotalLabel", "Goods").put("TotalPrice", String.format("¥%.2f", goods(order))).put("FreightLabel", "Freight"));
			json.put("PaymentSummary", new JSONObject().put("FreightPrice", String.format("¥%.2f", order.getDouble("Freight"))).put("RealPayment", String.format(state.optString("PaidLabel", "Paid") + " ¥%.2f", paid)));
		}
		return json;
	}

	/** Success with both versions when update.json's remote version is newer than its current one. */
	private JSONObject update() throws Exception {
		JSONObject update = read("update.json");
		String current = update.getString("CurrentVersion");
		String[] have = current.split("\\.");
		String[] offered = update.getString("RemoteVersion").split("\\.");
		for (int i = 0; i < Math.max(have.length, offered.length); i++) {
			int a = i < have.length ? Integer.parseInt(have[i]) : 0;
			int b = i < offered.length ? Integer.parseInt(offered[i]) : 0;
			if (a != b) {
				return b > a ? status(update.put("DownloadUrl", url() + update.getString("DownloadUrl")), true, "")
						: status(new JSONObject(), false, "This is the latest version: " + current);
			}
		}
		return status(new JSONObject(), false, "This is the latest version: " + current);
	}

	/**
	 * A page of content by its SourceID, or by its original address (Url) when a link names one.
	 * Unless NoOptimize is 1, images are fitted to the screen Width; app links in the text point at
	 * this server.
	 */
	private JSONObject contentShow(Map<String, String> params) throws Exception {
		JSONArray contents = read("content.json").getJSONArray("Contents");
		String url = params.getOrDefault("Url", "");
		for (int i = 0; i < contents.length(); i++) {
			JSONObject content = contents.getJSONObject(i);
			if (url.isEmpty() ? content.getString("SourceID").equals(params.get("SourceID")) : content.getString("Url").equals(url)) {
				String html = content.getString("Content").replace("{server}", url());
				if (!"1".equals(params.get("NoOptimize"))) {
					html = html.replace("<img ", "<img style=\"max-width:" + params.getOrDefault("Width", "320") + "px\" ");
				}
				JSONObject answer = new JSONObject(content.toString()).put("Content", html);
				return status(answer, true, "");
			}
		}
		JSONObject refused = status(new JSONObject(), false, "This content is no longer available");
		refused.getJSONObject("StatusInfo").put("Actions", new JSONArray().put(new JSONObject().put("Title", "Home").put("ActionType", 100)));
		return refused;
	}

	/** A module page from pages.json; a page with "Refused" is refused with its message and actions. */
	private JSONObject page(String id) throws Exception {
		JSONObject page = read("pages.json").optJSONObject(id == null ? "" : id);
		if (page == null) {
			return status(new JSONObject(), false, "No such page");
		}
		if (page.has("Refused")) {
			JSONObject refused = status(new JSONObject(), false, page.getString("Refused"));
			refused.getJSONObject("StatusInfo").put("Actions", page.optJSONArray("Actions")).put("NoRetry", page.optBoolean("NoRetry"));
			return refused;
		}
		return status(absolute(page), true, "");
	}

	/** One page of a user's home: the entries, or with kid 4 the posts, 3 the follows, 2 the fans. */
	private JSONObject userHome(Map<String, String> params) throws Exception {
		String name = params.getOrDefault("UserName", "");
		JSONObject owner = read("userhome.json").getJSONObject("Users").optJSONObject(name);
		if (owner == null) {
			return status(new JSONObject(), false, "No such user");
		}
		String kid = params.getOrDefault("kid", "");
		String list = kid.equals("4") ? "Posts" : kid.equals("3") ? "Follows" : kid.equals("2") ? "FanList" : "Entries";
		JSONArray all = owner.optJSONArray(list);
		int page = Integer.parseInt(params.getOrDefault("Page", "1"));
		int size = Integer.parseInt(params.getOrDefault("PageSize", "20"));
		JSONArray items = new JSONArray();
		for (int i = (page - 1) * size; i >= 0 && i < Math.min(all.length(), page * size); i++) {
			items.put(all.get(i));
		}
		JSONObject self = user(params);
		synchronized (this.followedShops) {
			boolean following = this.followedShops.contains(owner.getLong("ShopID"));
			JSONObject info = new JSONObject().put("Name", owner.getString("Name")).put("Role", owner.getString("Role"))
					.put("IsSelf", self != null && self.getString("UserName").equals(name)).put("ShopID", owner.getLong("ShopID"))
					.put("ProfileUrl", "/weshop/user/WsUserProfile.json?UserName=" + name).put("Following", following)
					.put("Fans", owner.getInt("Fans") + (following ? 1 : 0));
			return status(new JSONObject().put("UserInfo", info).put(list.equals("Entries") ? "Entries" : "Items", items)
					.put("Paging", new JSONObject().put("PageIndex", page).put("PageCount", Math.max(1, (all.length() + size - 1) / size))), true, "");
		}
	}

	/** The logged-in user's info page, or how many of their orders are in each state that the page's filters name. */
	private JSONObject userInfo(String api, JSONObject user) throws Exception {
		if (user == null) {
			return status(new JSONObject(), false, "Please log in");
		}
		if (api.equals("WsUserInfo")) {
			// A user registered while the server runs has no entry of userinfo.json and no nick name; a renamed one keeps its first name's entry.
			JSONObject info = read("userinfo.json").getJSONObject("Users").optJSONObject(user.optString("InfoName", user.getString("UserName")));
			return status((info == null ? new JSONObject() : info).put("Name", user.optString("NickName", user.getString("UserName"))), true, "");
		}
		JSONArray orders = ordersData().getJSONArray("Orders");
		int[] states = { 3, 4, 5, 6, 8 };
		JSONObject counts = new JSONObject();
		for (int s = 0; s < states.length; s++) {
			int count = 0;
			for (int i = 0; i < orders.length(); i++) {
				JSONObject order = orders.getJSONObject(i);
				count += order.getString("User").equals(user.getString("UserName")) && orderState(order) == states[s] ? 1 : 0;
			}
			counts.put("Count" + (s + 1), count);
		}
		return status(counts, true, "");
	}

	/** Follows a shop once; the answer's Data holds its fans after. */
	private JSONObject follow(long shopId) throws Exception {
		JSONObject users = read("userhome.json").getJSONObject("Users");
		for (String name : users.keySet()) {
			if (users.getJSONObject(name).getLong("ShopID") == shopId) {
				synchronized (this.followedShops) {
					if (!this.followedShops.add(shopId)) {
						return status(new JSONObject(), false, "Already following");
					}
				}
				return status(new JSONObject().put("Data", new JSONObject().put("Fans", users.getJSONObject(name).getInt("Fans") + 1)), true, "");
			}
		}
		return status(new JSONObject(), false, "No such shop");
	}

	/** The shake items in turn, one each shake. */
	private synchronized JSONObject shake() throws Exception {
		JSONArray items = read("shake.json").getJSONArray("Items");
		return new JSONObject().put("Item", items.get(this.nextShake++ % items.length()));
	}

	/**
	 * Payments of orders awaiting payment (state 3): PayGet (the order in OID, a pay type 1 or 2)
	 * and WsOrderPay (the order in TID) give what the gateway is handed; WsOrderPayCheck tells
	 * whether order TID is paid; PayNotify is the gateway's notice that order OID is paid.
	 */
	private synchronized JSONObject payment(String api, Map<String, String> params) throws Exception {
		if (!api.equals("PayGet") && !api.equals("PayNotify")) {
			params.put("OID", params.getOrDefault("TID", ""));
		}
		if (api.equals("PayNotify")) {
			for (int i = 0; i < ordersData().getJSONArray("Orders").length(); i++) {
				JSONObject order = ordersData().getJSONArray("Orders").getJSONObject(i);
				if (String.valueOf(order.getLong("ID")).equals(params.get("OID")) && orderState(order) == 3) {
					this.orderStates.put(order.getLong("ID"), 4);
					return status(new JSONObject(), true, "Paid");
				}
			}
			return status(new JSONObject(), false, "No order awaits this payment");
		}
		JSONObject order = order(params);
		if (order == null) {
			return status(new JSONObject(), false, user(params) == null ? "Please log in" : "No such order");
		}
		if (api.equals("WsOrderPayCheck")) {
			return status(new JSONObject().put("Paid", orderState(order) != 3), true, "");
		}
		String payType = params.getOrDefault("PayType", "1");
		if (orderState(order) != 3 || !(payType.equals("1") || payType.equals("2"))) {
			return status(new JSONObject(), false, orderState(order) != 3 ? "This order needs no payment" : "Unknown pay type");
		}
		String total = String.format("%.2f", paid(order));
		String info = "out_trade_no=\"" + order.getLong("ID") + "\"&total_fee=\"" + total + "\"&pay_type=\"" + payType + "\"";
		return status(new JSONObject().put("PayInfo", info).put("PublicKey", "stand-in-key").put("Amount", total), true, "");
	}

	/** The code that the last WsUserLoginSendPhoneCode sent to phone, as the phone would receive it. */
	public synchronized String sentCode(String phone) {
		return this.phoneCodes.get(phone);
	}

	/** Sends a new code to a user's phone, or logs that user in with the code sent last, once. */
	private synchronized JSONObject phoneLogin(String api, String phone, String code) throws Exception {
		if (this.users == null) {
			this.users = read("users.json").getJSONArray("Users");
		}
		JSONObject user = null;
		for (int i = 0; i < this.users.length(); i++) {
			if (this.users.getJSONObject(i).optString("Phone").equals(phone)) {
				user = this.users.getJSONObject(i);
			}
		}
		if (user == null) {
			return status(new JSONObject(), false, "No user has this phone number");
		}
		if (api.equals("WsUserLoginSendPhoneCode")) {
			this.phoneCodes.put(phone, String.format("%06d", new java.util.Random().nextInt(1000000)));
			return status(new JSONObject(), true, "The code has been sent");
		}
		if (code.isEmpty() || !code.equals(this.phoneCodes.get(phone))) {
			return status(new JSONObject(), false, "The code is wrong");
		}
		this.phoneCodes.remove(phone);
		String token = UUID.randomUUID().toString();
		this.sessions.put(token, user.getString("UserName"));
		return status(new JSONObject().put("Token", token), true, "Logged in");
	}

	/** A shop's home: its products from items.json, each opening its item page. */
	private JSONObject shopHome(String shopId) throws Exception {
		JSONObject items = read("items.json");
		boolean known = false;
		for (int i = 0; i < items.getJSONArray("Shops").length(); i++) {
			known |= String.valueOf(items.getJSONArray("Shops").getJSONObject(i).getLong("ShopID")).equals(shopId);
		}
		if (!known) {
			return status(new JSONObject(), false, "No such shop");
		}
		JSONArray products = new JSONArray();
		for (int i = 0; i < items.getJSONArray("Items").length(); i++) {
			JSONObject item = items.getJSONArray("Items").getJSONObject(i);
			if (String.valueOf(item.getLong("ShopID")).equals(shopId)) {
				JSONObject action = new JSONObject().put("Title", item.getString("Title")).put("ActionType", 220).put("ActionParam", "ItemID=" + item.getLong("ItemID"));
				products.put(new JSONObject().put("Title", item.getString("Title")).put("Images", item.getJSONArray("Pics"))
						.put("Price", item.getString("Price").replace("¥", "").trim()).put("Action", action));
			}
		}
		return status(new JSONObject().put("Products", products), true, "");
	}

	/** One page of the shop locations of a category (0: all) whose name or address holds the keyword. */
	private JSONObject shopLocations(int category, String keyword, int page, int size) throws Exception {
		JSONObject shops = read("shops.json");
		JSONArray found = new JSONArray();
		for (int i = 0; i < shops.getJSONArray("Locations").length(); i++) {
			JSONObject shop = shops.getJSONArray("Locations").getJSONObject(i);
			String text = (shop.getString("Name") + " " + shop.getString("Address")).toLowerCase();
			if ((category == 0 || shop.getInt("CategoryID") == category) && text.contains(keyword.toLowerCase())) {
				found.put(shop);
			}
		}
		JSONArray items = new JSONArray();
		for (int i = (page - 1) * size; i >= 0 && i < Math.min(found.length(), page * size); i++) {
			items.put(found.get(i));
		}
		JSONObject paging = new JSONObject().put("Page", page).put("PageCount", (found.length() + size - 1) / size);
		return status(absolute(new JSONObject().put("Shops", items).put("Paging", paging).put("Categories", shops.getJSONArray("Categories"))), true, "");
	}

	private JSONObject shopLocation(String id) throws Exception {
		JSONArray locations = read("shops.json").getJSONArray("Locations");
		for (int i = 0; i < locations.length(); i++) {
			if (String.valueOf(locations.getJSONObject(i).getInt("ID")).equals(id)) {
				return status(absolute(new JSONObject().put("Detail", locations.getJSONObject(i))), true, "");
			}
		}
		return status(new JSONObject(), false, "No such shop");
	}

	/** Gives the addresses on this server ("Url" and "Icon" that start with '/') the server's own. */
	private JSONObject absolute(JSONObject json) throws Exception {
		for (String key : json.keySet()) {
			Object value = json.get(key);
			if ((key.equals("Url") || key.equals("Icon")) && value.toString().startsWith("/")) {
				json.put(key, url() + value);
			} else if (value instanceof JSONObject) {
				absolute((JSONObject) value);
			} else if (value instanceof JSONArray) {
				for (int i = 0; i < ((JSONArray) value).length(); i++) {
					if (((JSONArray) value).get(i) instanceof JSONObject) {
						absolute(((JSONArray) value).getJSONObject(i));
					}
				}
			}
		}
		return json;
	}

	/** The picture Index (the first by default) of the image item SourceID. */
	private byte[] image(Map<String, String> params) throws Exception {
		JSONObject item = read("images.json").getJSONObject("Items").optJSONObject(params.getOrDefault("SourceID", ""));
		int index = Integer.parseInt(params.getOrDefault("Index", "0"));
		if (item == null || index >= item.getJSONArray("Images").length()) {
			return null;
		}
		return Files.readAllBytes(this.data.resolve("images").resolve(item.getJSONArray("Images").getString(index) + ".png"));
	}

	/** The media file SourceID, when the data lists it. */
	private byte[] media(Map<String, String> params) throws Exception {
		String name = params.getOrDefault("SourceID", "");
		JSONArray media = read("images.json").getJSONArray("Media");
		for (int i = 0; i < media.length(); i++) {
			if (media.getString(i).equals(name)) {
				return Files.readAllBytes(this.data.resolve("media").resolve(name + ".wav"));
			}
		}
		return null;
	}

	/**
	 * Page 1 of the dynamics, or for any other page the page after the last one sent (load more asks
	 * with the Total it was given). Total is the page count while a page follows, else 0.
	 */
	private synchronized JSONObject friendDynamic(int page, int size) throws Exception {
		JSONArray all = read("friends.json").getJSONArray("Items");
		page = page == 1 ? 1 : this.nextFriendPage;
		this.nextFriendPage = page + 1;
		int count = (all.length() + size - 1) / size;
		JSONArray items = new JSONArray();
		for (int i = (page - 1) * size; i >= 0 && i < Math.min(all.length(), page * size); i++) {
			items.put(all.get(i));
		}
		JSONObject paging = new JSONObject().put("Cursor", page).put("Total", page < count ? count : 0).put("PageCount", count);
		return status(new JSONObject().put("Items", items).put("Paging", paging), true, "");
	}

	/** One page of the conversation counted from its newest end, the page itself oldest first. */
	private synchronized JSONObject messageHistory(int page, int size) throws Exception {
		if (this.messages == null) {
			this.messages = read("messages.json").getJSONArray("Messages");
		}
		int end = this.messages.length() - (page - 1) * size;
		JSONArray items = new JSONArray();
		for (int i = Math.max(0, end - size); i < end; i++) {
			items.put(this.messages.get(i));
		}
		JSONObject paging = new JSONObject().put("PageIndex", page).put("PageCount", (this.messages.length() + size - 1) / size);
		return status(new JSONObject().put("Messages", items).put("Paging", paging), true, "");
	}

	private synchronized JSONObject sendMessage(String text) throws Exception {
		if (text.trim().isEmpty()) {
			return status(new JSONObject(), false, "Please enter a message");
		}
		if (this.messages == null) {
			this.messages = read("messages.json").getJSONArray("Messages");
		}
		String time = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date());
		JSONObject message = new JSONObject().put("Content", text).put("Time", time).put("UserName", "Me").put("Mine", true);
		this.messages.put(message);
		return status(new JSONObject().put("Message", message), true, "");
	}

	/** The picture of the map card that Key names, for a known application and place. */
	private byte[] mapCard(Map<String, String> params) throws Exception {
		JSONObject lists = read("maps.json").getJSONObject("Lists");
		for (String name : lists.keySet()) {
			JSONArray items = lists.getJSONArray(name);
			for (int i = 0; i < items.length(); i++) {
				JSONObject place = items.getJSONObject(i).optJSONObject("MapItem");
				if (this.appId.equals(params.get("AppID")) && place != null && place.optString("CardKey").equals(params.get("Key"))) {
					return Files.readAllBytes(this.data.resolve("map_card.png"));
				}
			}
		}
		return null;
	}

	/** orders.json, with the orders submitted while the server runs. */
	synchronized JSONObject ordersData() throws Exception {
		if (this.ordersData == null) {
			this.ordersData = read("orders.json");
		}
		return this.ordersData;
	}

	/** The user's receiver addresses, kept in memory from receivers.json on. */
	synchronized JSONArray receivers() throws Exception {
		if (this.receivers == null) {
			this.receivers = read("receivers.json").getJSONArray("Receivers");
		}
		return this.receivers;
	}

	/**
	 * Adds a receiver address, or changes the one with the given id. The district must lie in the
	 * city and the city in the province; a new default makes the others not default.
	 */
	private synchronized JSONObject saveReceiver(Map<String, String> params, String id) throws Exception {
		JSONArray receivers = receivers();
		JSONObject receiver = null;
		int next = 1;
		for (int i = 0; i < receivers.length(); i++) {
			if (String.valueOf(receivers.getJSONObject(i).getInt("ReceiverID")).equals(id)) {
				receiver = receivers.getJSONObject(i);
			}
			next = Math.max(next, receivers.getJSONObject(i).getInt("ReceiverID") + 1);
		}
		if (id != null && receiver == null) {
			return status(new JSONObject(), false, "No such address");
		}
		Map<String, JSONObject> places = new HashMap<>();
		JSONArray cities = read("cities.json").getJSONArray("Cities");
		for (int i = 0; i < cities.length(); i++) {
			places.put(String.valueOf(cities.getJSONObject(i).getInt("ID")), cities.getJSONObject(i));
		}
		JSONObject province = places.get(params.get("Province"));
		JSONObject city = places.get(params.get("City"));
		JSONObject district = places.get(params.get("District"));
		if (province == null || city == null || district == null || city.getInt("ParentID") != province.getInt("ID")
				|| district.getInt("ParentID") != city.getInt("ID")) {
			return status(new JSONObject(), false, "Unknown area");
		}
		for (String field : new String[] { "address", "receiverName", "mobileNumber" }) {
			if (params.getOrDefault(field, "").isEmpty()) {
				return status(new JSONObject(), false, "Missing " + field);
			}
		}
		if (receiver == null) {
			receiver = new JSONObject().put("ReceiverID", next).put("Phone", params.getOrDefault("phoneNumber", ""));
			receivers.put(receiver);
		}
		boolean isDefault = Boolean.parseBoolean(params.get("IsDefault"));
		for (int i = 0; isDefault && i < receivers.length(); i++) {
			receivers.getJSONObject(i).put("IsDefault", false);
		}
		receiver.put("ReceiverName", params.get("receiverName")).put("Mobile", params.get("mobileNumber"))
				.put("PostCode", params.getOrDefault("postCode", "")).put("ProvinceID", province.getInt("ID"))
				.put("CityID", city.getInt("ID")).put("DistrictID", district.getInt("ID")).put("Address", params.get("address"))
				.put("FullAddress", province.getString("Name") + " " + city.getString("Name") + " " + district.getString("Name") + " "
						+ params.get("address"))
				.put("IsDefault", isDefault);
		return status(new JSONObject().put("ReceiverID", receiver.getInt("ReceiverID")), true, "");
	}

	/** The user's coupons: the list (ft=-2 the expired ones), drawing by key, a sent coupon's log, deleting. */
	private synchronized JSONObject coupons(String api, Map<String, String> params) throws Exception {
		if (this.coupons == null) {
			this.coupons = read("coupons.json");
		}
		JSONArray mine = this.coupons.getJSONArray("Coupons");
		int nextId = 1;
		for (int i = 0; i < mine.length(); i++) {
			nextId = Math.max(nextId, mine.getJSONObject(i).getInt("ID") + 1);
		}
		switch (api) {
		case "wsusercouponlist": {
			boolean expired = "-2".equals(params.get("ft"));
			JSONArray rows = new JSONArray();
			for (int i = 0; i < mine.length(); i++) {
				if ((mine.getJSONObject(i).optInt("Status") == -2) == expired) {
					rows.put(mine.get(i));
				}
			}
			if (expired) {
				return status(new JSONObject().put("Coupons", rows), true, "");
			}
			params.put("Page", params.getOrDefault("CurrentPage", "1"));
			JSONObject page = page(rows, "Coupons", params);
			page.put("PageInfo", new JSONObject().put("CurrentPage", page.getInt("Page")).put("PageCount", page.getInt("PageCount")));
			return status(page.getInt("Page") == 1 ? page.put("OtherCoupons", this.coupons.getJSONArray("Offers")) : page, true, "");
		}
		case "WsDrawCoupon": {
			JSONObject coupon = (JSONObject) this.coupons.getJSONObject("Keys").remove(params.getOrDefault("key", ""));
			if (coupon == null) {
				return status(new JSONObject(), false, "No coupon for this key");
			}
			mine.put(coupon.put("ID", nextId));
			return status(new JSONObject().put("Coupon", coupon), true, "");
		}
		case "WsAcceptCoupon":
		case "WsRejectCoupon": {
			JSONObject coupon = (JSONObject) this.coupons.getJSONObject("Logs").remove(params.getOrDefault("logId", ""));
			if (coupon == null) {
				return status(new JSONObject(), false, "No such coupon log");
			}
			if (api.equals("WsAcceptCoupon")) {
				mine.put(coupon.put("ID", nextId));
			}
			return status(new JSONObject(), true, "");
		}
		default:
			for (int i = 0; i < mine.length(); i++) {
				if (String.valueOf(mine.getJSONObject(i).getInt("ID")).equals(params.get("id"))) {
					mine.remove(i);
					return status(new JSONObject(), true, "");
				}
			}
			return status(new JSONObject(), false, "No such coupon");
		}
	}

	private synchronized JSONArray favorites() throws Exception {
		if (this.favorites == null) {
			this.favorites = read("favorites.json").getJSONArray("Items");
		}
		return this.favorites;
	}

	/** Page "Page" (from 1) of "PageSize" rows (5 when not given) under key, with the page count. */
	private static JSONObject page(JSONArray rows, String key, Map<String, String> params) throws Exception {
		int size = Integer.parseInt(params.getOrDefault("PageSize", "0"));
		size = size > 0 ? size : 5;
		int page = Math.max(1, Integer.parseInt(params.getOrDefault("Page", "1")));
		JSONArray part = new JSONArray();
		for (int i = (page - 1) * size; i < Math.min(rows.length(), page * size); i++) {
			part.put(rows.get(i));
		}
		return new JSONObject().put(key, part).put("Page", page).put("PageCount", Math.max(1, (rows.length() + size - 1) / size));
	}

	JSONObject read(String file) throws Exception {
		return new JSONObject(new String(Files.readAllBytes(this.data.resolve(file)), StandardCharsets.UTF_8));
	}

	private static JSONObject status(JSONObject answer, boolean success, String message) throws Exception {
		return answer.put("StatusInfo", new JSONObject().put("Success", success).put("Message", message));
	}

	private static Map<String, String> params(HttpExchange exchange) throws Exception {
		String query = exchange.getRequestURI().getRawQuery();
		InputStream in = exchange.getRequestBody();
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		in.transferTo(body);
		if (body.size() > 0) {
			query = (query == null ? "" : query + "&") + body.toString("UTF-8");
		}
		Map<String, String> params = new HashMap<>();
		for (String pair : (query == null ? "" : query).split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
			}
		}
		return params;
	}

	/** The web pages and images under data/web, as they are. */
	private void web(HttpExchange exchange, String name) throws Exception {
		Path file = this.data.resolve("web").resolve(name).normalize();
		boolean found = file.startsWith(this.data.resolve("web")) && Files.isRegularFile(file);
		byte[] bytes = found ? Files.readAllBytes(file) : new byte[0];
		exchange.getResponseHeaders().set("Content-Type", name.endsWith(".png") ? "image/png" : "text/html; charset=utf-8");
		exchange.sendResponseHeaders(found ? 200 : 404, found ? bytes.length : -1);
		exchange.getResponseBody().write(bytes);
		exchange.close();
	}

	private static void send(HttpExchange exchange, int code, String body) {
		send(exchange, code, "application/json; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
	}

	private static void send(HttpExchange exchange, int code, String type, byte[] bytes) {
		try {
			exchange.getResponseHeaders().set("Content-Type", type);
			exchange.sendResponseHeaders(code, bytes.length);
			OutputStream out = exchange.getResponseBody();
			out.write(bytes);
			out.close();
		} catch (Exception e) {
			exchange.close();
		}
	}

	/** Runs the server by itself until the process is stopped. */
	public static void main(String[] args) throws Exception {
		StubServer server = new StubServer(Paths.get(args.length > 0 ? args[0] : "stubs/data"));
		System.out.println(server.url());
	}
}
