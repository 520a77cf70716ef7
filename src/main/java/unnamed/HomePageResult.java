/*
 * Parses a user-home reply: the status, paging, two lists and the user block. entries are ListItem
 * rows and items are HomePageItem rows, and both parsers are called even when their key is absent.
 * Without a UserInfo object the user keeps its defaults: not self, empty name and role, shop id 0.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONObject;

/**
 * One page of a user's home: who the user is, the default tab's entries or a tab's items, and
 * where the page stands among the pages.
 */
public final class HomePageResult implements Serializable {
	public static final class Paging implements Serializable {
		public int pageIndex;
		public int pageCount;
	}

	public static final class Shop implements Serializable {
		public long id;
	}

	/** The user the page belongs to; completed and count follow the user's shop. */
	public static final class UserInfo implements Serializable {
		public boolean isSelf;
		public String name = "";
		public String role = "";
		public ActionItem action = new ActionItem();
		public Shop shop = new Shop();
		public boolean completed;
		public int count;
		/**
		 * transient, so serializing the result drops it; this constructor does not fill it.
		 */
		public transient JSONObject data;
	}

	public ActionInfo status;
	public Paging paging = new Paging();
	public ArrayList entries;
	public ArrayList items;
	public UserInfo userInfo = new UserInfo();

	public HomePageResult(JSONObject json) {
		this.status = new ActionInfo(json.optJSONObject("StatusInfo"));
		JSONObject paging = json.optJSONObject("Paging");
		if (paging != null) {
			// Without a Paging object both numbers stay 0.
			this.paging.pageIndex = paging.optInt("PageIndex");
			this.paging.pageCount = paging.optInt("PageCount");
		}
		this.entries = ListItem.parseList(json.optJSONArray("Entries"));
		this.items = HomePageItem.parseList(json.optJSONArray("Items"));
		JSONObject user = json.optJSONObject("UserInfo");
		if (user != null) {
			this.userInfo.isSelf = user.optBoolean("IsSelf");
			this.userInfo.name = user.optString("Name");
			this.userInfo.role = user.optString("Role");
			// The profile URL becomes the url of the user's action, so launching that action leads
			// to the profile.
			this.userInfo.action.url = user.optString("ProfileUrl");
			this.userInfo.shop.id = user.optLong("ShopID");
			// completed takes the server's Following flag and count its Fans number.
			this.userInfo.completed = user.optBoolean("Following");
			this.userInfo.count = user.optInt("Fans");
		}
	}
}
