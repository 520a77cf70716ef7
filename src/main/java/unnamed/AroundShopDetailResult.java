/*
 * Builds a ShopItem only when a "Detail" object is present, so callers must test detail for null
 * before using it.
 */
package unnamed;

import org.json.JSONObject;

/**
 * A shop location's detail; null when the server has none.
 */
public final class AroundShopDetailResult {
	public ShopItem detail;

	public AroundShopDetailResult(JSONObject json) {
		JSONObject detail = json.optJSONObject("Detail");
		this.detail = detail == null ? null : new ShopItem(detail);
	}
}
