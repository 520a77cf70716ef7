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

import org.json.JSONArray;
import org.json.JSONObject;

public final class StubServer {
	private final HttpServer server;
	private final Path data;
	private final String appId;
	private final ServerSocket push;
	private final List<Socket> pushClients = new ArrayList<>();
	/** The shake item that the next shake brings. */
	private int nextShake;

	/** Serves the files under dataDir on a free loopback port. */
	public StubServer(Path dataDir) throws Exception {
		this.data = dataDir;
		this.appId = read("app.json").getString("AppID");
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
		case "CheckNew":
			return status(new JSONObject().put("Notices", noticesAfter(Long.parseLong(params.getOrDefault("LastID", "0")))), true, "");
		case "Shake":
			return status(shake(), true, "");
		case "Page":
			return page(params.get("PageID"));
		default:
			return null;
		}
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

	/** The shake items in turn, one each shake. */
	private synchronized JSONObject shake() throws Exception {
		JSONArray items = read("shake.json").getJSONArray("Items");
		return new JSONObject().put("Item", items.get(this.nextShake++ % items.length()));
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
