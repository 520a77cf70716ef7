/*
 * Part of the server stand-in: what follows an order, from stubs/data/logistics.json: its
 * shipments' tracking rows, finishing it (with an evaluation and its uploaded pictures, or without)
 * and complaints. Order
 * states change while it runs: 1 unpaid, 3 shipped, 4 finished.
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
	private final JSONObject data;
	private final Map<String, Integer> states = new HashMap<>();
	/** What was said on each order: evaluations and complaints. */
	private final List<String> messages = new ArrayList<>();
	/** Uploaded pictures by id. */
	private final Map<String, byte[]> pictures = new HashMap<>();

	AfterOrders(JSONObject data) {
		this.data = data;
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
		JSONObject order = order(params.getOrDefault("OrderID", ""));
		if (order == null) {
			return status(new JSONObject(), false, "No such order");
		}
		String id = order.getString("OrderID");
		int state = this.states.getOrDefault(id, order.getInt("State"));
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
		if (state != 3) {
			return status(new JSONObject().put("State", state), false, state == 4 ? "The order is already finished" : "The order has not been shipped");
		}
		for (String picture : params.getOrDefault("PicIds", "").split(",")) {
			if (!picture.isEmpty() && !this.pictures.containsKey(picture)) {
				return status(new JSONObject().put("State", state), false, "Unknown picture " + picture);
			}
		}
		this.states.put(id, 4);
		if (!params.getOrDefault("msg", "").isEmpty() || !params.getOrDefault("PicIds", "").isEmpty()) {
			this.messages.add(id + " evaluation: " + params.getOrDefault("msg", "") + " pictures " + params.getOrDefault("PicIds", ""));
		}
		return status(new JSONObject().put("State", 4), true, "The order is finished");
	}

	/** The tracking rows of the order's shipment number (from 1), and its shipments as actions. */
	private JSONObject logistic(JSONObject order, int number) throws Exception {
		JSONArray packages = order.getJSONArray("Packages");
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
					"OrderID=" + order.getString("OrderID") + "&Package=" + (i + 1)));
		}
		return status(new JSONObject().put("Data", new JSONObject().put("Items", shipment.getJSONArray("Rows")).put("Actions", actions)), true, "");
	}

	private JSONObject order(String id) throws Exception {
		JSONArray orders = this.data.getJSONArray("Orders");
		for (int i = 0; i < orders.length(); i++) {
			if (orders.getJSONObject(i).getString("OrderID").equals(id)) {
				return orders.getJSONObject(i);
			}
		}
		return null;
	}

	private static JSONObject status(JSONObject answer, boolean success, String message) throws Exception {
		return answer.put("StatusInfo", new JSONObject().put("Success", success).put("Message", message));
	}
}
