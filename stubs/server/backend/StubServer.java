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
		case "Shake":
			return status(shake(), true, "");
		case "ContentShow":
			return contentShow(params);
		default:
			return null;
		}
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
		refused.getJSONObject("StatusInfo").put("Items", new JSONArray().put(new JSONObject().put("Title", "Home").put("ActionType", 100)));
		return refused;
	}

	/** The shake items in turn, one each shake. */
	private synchronized JSONObject shake() throws Exception {
		JSONArray items = read("shake.json").getJSONArray("Items");
		return new JSONObject().put("Item", items.get(this.nextShake++ % items.length()));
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
