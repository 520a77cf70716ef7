/*
 * Stand-in for the app's own server, which cannot be had: a small HTTP server on the JDK's
 * com.sun.net.httpserver that answers the client's API paths from the JSON files in stubs/data.
 * Every answer carries "StatusInfo" with the success flag and message.
 */
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public final class StubServer {
	private final HttpServer server;
	private final Path data;
	private final String appId;
	/** The favourites as they stand while the server runs. */
	private JSONArray favorites;

	/** Serves the files under dataDir on a free loopback port. */
	public StubServer(Path dataDir) throws Exception {
		this.data = dataDir;
		this.appId = read("app.json").getString("AppID");
		this.server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		this.server.createContext("/", this::handle);
		this.server.start();
	}

	public String url() {
		return "http://localhost:" + this.server.getAddress().getPort();
	}

	public void stop() {
		this.server.stop(0);
	}

	private void handle(HttpExchange exchange) {
		try {
			Map<String, String> params = params(exchange);
			String path = exchange.getRequestURI().getPath();
			String name = path.substring(path.lastIndexOf('/') + 1);
			int dot = name.lastIndexOf('.');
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
			return status(read("home.json"), true, "");
		case "ContentList": {
			JSONObject list = read("lists.json").optJSONObject(params.getOrDefault("SourceID", ""));
			if (list == null) {
				return status(new JSONObject(), false, "No such list");
			}
			String keyword = params.getOrDefault("Keyword", "");
			String key = list.has("Images") ? "Images" : "Items";
			JSONArray rows = new JSONArray();
			for (int i = 0; i < list.getJSONArray(key).length(); i++) {
				if (list.getJSONArray(key).getJSONObject(i).optString("Title").contains(keyword)) {
					rows.put(list.getJSONArray(key).get(i));
				}
			}
			return status(page(rows, key, params).put("Style", list.optInt("Style")).put("Menu", list.optJSONArray("Menu")), true, "");
		}
		case "FavoriteList":
			return status(page(favorites(), "Items", params), true, "");
		case "FavoriteRemove": {
			JSONArray favorites = favorites();
			for (int i = 0; i < favorites.length(); i++) {
				if (favorites.getJSONObject(i).optString("ID").equals(params.get("ID"))) {
					favorites.remove(i);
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
			return null;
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

	private JSONObject read(String file) throws Exception {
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

	private static void send(HttpExchange exchange, int code, String body) {
		try {
			byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
			exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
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
