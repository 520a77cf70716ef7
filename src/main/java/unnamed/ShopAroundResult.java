/*
 * Parses one page of the shops-around answer. Shops become ShopItem objects, categories become
 * CityEntry objects carrying only ID and Name, and the Menu array goes through
 * ActionItem.parseList into extras.
 */
package unnamed;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One page of shops around: the shops, which page it is of how many, the shop categories, and the
 * page's own menu entries.
 */
public final class ShopAroundResult {
	public static final class Paging {
		public int page;
		public int pageCount;
	}

	public ActionInfo status;
	public Paging paging;
	public ArrayList shops = new ArrayList();
	public ArrayList categories = new ArrayList();
	public ArrayList extras;

	public ShopAroundResult(JSONObject json) {
		this.status = new ActionInfo(json.optJSONObject("StatusInfo"));
		JSONObject paging = json.optJSONObject("Paging");
		// paging stays null when the answer has no Paging object, so readers must check it.
		if (paging != null) {
			this.paging = new Paging();
			this.paging.page = paging.optInt("Page");
			this.paging.pageCount = paging.optInt("PageCount");
		}
		JSONArray shops = json.optJSONArray("Shops");
		for (int i = 0; shops != null && i < shops.length(); i++) {
			this.shops.add(new ShopItem(shops.optJSONObject(i)));
		}
		JSONArray categories = json.optJSONArray("Categories");
		for (int i = 0; categories != null && i < categories.length(); i++) {
			CityEntry category = new CityEntry();
			category.id = categories.optJSONObject(i).optInt("ID");
			category.name = categories.optJSONObject(i).optString("Name");
			this.categories.add(category);
		}
		this.extras = ActionItem.parseList(json.optJSONArray("Menu"));
	}
}
