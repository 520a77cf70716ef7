/*
 * Parses one info response in its constructor; missing fields fall back to org.json's defaults, so
 * strings become empty and progress 0 instead of failing.
 */
package unnamed;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * The logged-in user's info page: name, role, avatar, level progress (percent), whether the
 * account entry is hidden ("1") or shown ("0"), and the shop's featured group.
 */
public final class UserInfoResponse implements Serializable {
	public static final class ShopData implements Serializable {
		public ShopGroup featured;
	}

	public ActionInfo actionInfo;
	public String name = "";
	public String role = "";
	public String avatarUrl = "";
	public int progress;
	public String hideAccount = "";
	public ShopData shopData;

	public UserInfoResponse(JSONObject json) {
		this.actionInfo = new ActionInfo(json.optJSONObject("StatusInfo"));
		this.name = json.optString("Name");
		this.role = json.optString("Role");
		this.avatarUrl = json.optString("Avatar");
		// optInt also accepts a numeric string such as "75"; anything unreadable gives 0.
		this.progress = json.optInt("Progress");
		this.hideAccount = json.optString("HideAccount");
		JSONObject shop = json.optJSONObject("Shop");
		// Without a "Shop" object shopData stays null, and with one but no "Featured" its featured
		// is null, so readers must check both levels.
		if (shop != null) {
			this.shopData = new ShopData();
			JSONObject featured = shop.optJSONObject("Featured");
			this.shopData.featured = featured == null ? null : new ShopGroup(featured);
		}
	}
}
