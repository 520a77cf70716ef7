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
	/** The shake item that the next shake brings. */
	private int nextShake;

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
			if (name.equals("MapCard.png")) {
				byte[] card = mapCard(params);
				send(exchange, card == null ? 404 : 200, "image/png", card == null ? new byte[0] : card);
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
			return status(read("home.json"), true, "");
		case "MapList":
			JSONArray list = read("maps.json").getJSONObject("Lists").optJSONArray(params.getOrDefault("SourceID", ""));
			return list == null ? status(new JSONObject(), false, "No such list") : status(new JSONObject().put("Items", list), true, "");
		case "Shake":
			return status(shake(), true, "");
		default:
			return null;
		}
	}

	/** The shake items in turn, one each shake. */
	private synchronized JSONObject shake() throws Exception {
		JSONArray items = read("shake.json").getJSONArray("Items");
		return new JSONObject().put("Item", items.get(this.nextShake++ % items.length()));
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
