/*
 * Parses one page of orders into the status and one OrderGroup per entry of Orders, kept in server
 * order; with no Orders array the list stays empty.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One page of my orders.
 */
public final class MyOrderResult implements Serializable {
	public ActionInfo status;
	public ArrayList orders = new ArrayList();

	public MyOrderResult(JSONObject json) {
		this.status = new ActionInfo(json.optJSONObject("StatusInfo"));
		JSONArray orders = json.optJSONArray("Orders");
		for (int i = 0; orders != null && i < orders.length(); i++) {
			this.orders.add(new OrderGroup(orders.optJSONObject(i)));
		}
	}
}
