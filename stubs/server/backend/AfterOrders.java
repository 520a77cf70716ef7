/*
 * Part of the server stand-in: what follows an order of the server's orders (orders.json, the
 * order in OrderID or OID): its shipments' tracking rows, finishing it (with an evaluation and its
 * uploaded pictures, or without) and complaints. Finishing a shipped order makes it received (7),
 * an evaluation of a shipped or received order makes it evaluated (9).
 */
package backend;

import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

final class AfterOrders {
	private final StubServer server;
	/** What was said on each order: evaluations and complaints. */
	private final List<String> messages = new ArrayList<>();
	/** Uploaded pictures by id. */
	private final Map<String, byte[]> pictures = new HashMap<>();

	AfterOrders(StubServer server) {
		this.server = server;
	}

	/** The answer to api: WsOrderLogistic, WsOrderFinish, WsOrderArgue or WsPicUpload. */
	synchronized JSONObject answer(String api, Map<String, String> params) throws Exception {
		if (api.equals("WsPicUpload")) {
			byte[] picture = Base64.getDecoder().decode(params.getOrDefault("Data", ""));
			if (picture.length == 0) {
				return status(new JSONObject(), false, "No picture");
			}
			String id = "P" + (this.pictures.size() + 1);
			this.pictures.put(id, picture);
			return status(new JSONObject().put("Pics", new JSONArray().put(new JSONObject().put("PicID", id).put("Size", picture.length))), true, "");
		}
		JSONObject order = order(params.getOrDefault("OrderID", params.getOrDefault("OID", "")));
		if (order == null) {
			return status(new JSONObject(), false, "No such order");
		}
		long id = order.getLong("ID");
		int state = this.server.orderState(order);
		if (api.equals("WsOrderLogistic")) {
			return logistic(order, Integer.parseInt(params.getOrDefault("Package", "1")));
		}
		if (api.equals("WsOrderArgue")) {
			if (params.getOrDefault("msg", "").trim().isEmpty()) {
				return status(new JSONObject(), false, "Please describe the problem");
			}
			this.messages.add(id + " complaint: " + params.get("msg"));
			return status(new JSONObject(), true, "Your complaint was sent");
		}
		boolean evaluation = !params.getOrDefault("msg", "").isEmpty() || !params.getOrDefault("PicIds", "").isEmpty();
		boolean finished = state == 7 || state == 9;
		// Shipped: on the way (4) or paid on delivery (8). The answer's State 4 tells the finish page that the order is finished.
		if (state != 4 && state != 8 && !(state == 7 && evaluation)) {
			return status(new JSONObject().put("State", finished ? 4 : state), false, finished ? "The order is already finished" : "The order has not been shipped");
		}
		for (String picture : params.getOrDefault("PicIds", "").split(",")) {
			if (!picture.isEmpty() && !this.pictures.containsKey(picture)) {
				return status(new JSONObject().put("State", state), false, "Unknown picture " + picture);
			}
		}
		this.server.orderStates.put(id, evaluation ? 9 : 7);
		if (evaluation) {
			this.messages.add(id + " evaluation: " + params.getOrDefault("msg", "") + " pictures " + params.getOrDefault("PicIds", ""));
		}
		return status(new JSONObject().put("State", 4), true, "The order is finished");
	}

	/** The tracking rows of the order's shipment number (from 1), and its shipments as actions. */
	private JSONObject logistic(JSONObject order, int number) throws Exception {
		JSONArray packages = order.optJSONArray("Packages") == null ? new JSONArray() : order.getJSONArray("Packages");
		if (packages.length() == 0) {
			return status(new JSONObject(), false, "The order has not been shipped");
		}
		if (number < 1 || number > packages.length()) {
			return status(new JSONObject(), false, "No such shipment");
		}
		JSONObject shipment = packages.getJSONObject(number - 1);
		if (shipment.has("Refused")) {
			return status(new JSONObject(), false, shipment.getString("Refused"));
		}
		JSONArray actions = new JSONArray();
		for (int i = 0; i < packages.length(); i++) {
			actions.put(new JSONObject().put("Title", packages.getJSONObject(i).getString("Title")).put("ActionParam",
					"OrderID=" + order.getLong("ID") + "&Package=" + (i + 1)));
		}
		return status(new JSONObject().put("Data", new JSONObject().put("Items", shipment.getJSONArray("Rows")).put("Actions", actions)), true, "");
	}

	private JSONObject order(String id) throws Exception {
		JSONArray orders = this.server.ordersData().getJSONArray("Orders");
		for (int i = 0; i < orders.length(); i++) {
			if (String.valueOf(orders.getJSONObject(i).getLong("ID")).equals(id)) {
				return orders.getJSONObject(i);
			}
		}
		return null;
	}

	private static JSONObject status(JSONObject answer, boolean success, String message) throws Exception {
		return answer.put("StatusInfo", new JSONObject().put("Success", success).put("Message", message));
	}
}
