/*
 * Holds one server-offered action built from a JSON object. Missing keys fall back to 0, empty
 * text or false, and KeepHistory defaults to true. The pay types nest as further ActionItems.
 * parseList turns a JSON array into a list of them. The fields confirmed, enabled and selected are
 * never read from JSON; they keep their defaults until code sets them.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One action the server offers: a tab, a menu entry, a grid item or a link. ActionLauncher opens it
 * by its actionType.
 */
public final class ActionItem implements Serializable {
	public int actionId;
	public int zid;
	public String sourceId = "";
	public String actionParam = "";
	public int actionType;
	public int menuType;
	public String title = "";
	public String iconUrl = "";
	/** The address of the page the action opens; empty for the type's own API path. */
	public String url = "";
	public boolean keepHistory = true;
	/** 1: the content page keeps its toolbar when touched. */
	public int showType;
	/** The action a tap on its item runs when the item has several. */
	public boolean isDefault;
	/** Which server answers the action; UrlConfig.getServerUrl takes it. */
	public String hostType = "";
	/** Seconds the action's answers may be kept; a negative value keeps none. */
	public int cacheTime;
	/** The user has confirmed the action, so it runs without asking again. */
	public boolean confirmed;
	/** The action may still be run from its page. */
	public boolean enabled = true;
	/** The shipment a logistics page shows. */
	public boolean selected;
	/** The icon of a text menu row: 10 a feed, 11 a title. */
	public int iconType;
	/** The evaluation posts through the comment API instead of finishing the order by its URL. */
	public boolean useApi;
	/** What a pay action adds after its ZID, such as the order it pays. */
	public String zidSuffix = "";
	/** The result a pay screen gives the screen that opened it once paid. */
	public int uiControl;
	/** The ways a pay action offers to pay: each one's actionType is its pay type. */
	public ArrayList payTypeList = new ArrayList();

	/**
	 * Creates an item with only the field defaults, for actions built in code.
	 */
	public ActionItem() {
	}

	/**
	 * json must be non-null; each field uses the opt getters, so a missing key gives its default
	 * instead of an exception.
	 */
	public ActionItem(JSONObject json) {
		this.actionId = json.optInt("ActionID");
		this.zid = json.optInt("ZID");
		this.sourceId = json.optString("SourceID");
		this.actionParam = json.optString("ActionParam");
		this.actionType = json.optInt("ActionType");
		this.menuType = json.optInt("MenuType");
		this.title = json.optString("Title");
		this.iconUrl = json.optString("Icon");
		this.url = json.optString("Url");
		// Unlike the other flags, a missing KeepHistory means true.
		this.keepHistory = json.optBoolean("KeepHistory", true);
		this.showType = json.optInt("ShowType");
		this.isDefault = json.optBoolean("IsDefault");
		this.useApi = json.optBoolean("UseApi");
		this.hostType = json.optString("HostType");
		this.cacheTime = json.optInt("CacheTime");
		this.zidSuffix = json.optString("ZIDSuffix");
		this.uiControl = json.optInt("UIControl");
		// Each pay type is parsed as a full ActionItem, and a missing array gives an empty list.
		this.payTypeList = parseList(json.optJSONArray("PayTypeList"));
		this.iconType = json.optInt("IconType");
	}

	/**
	 * A null array gives an empty list, because the loop test checks for null before reading the
	 * length.
	 */
	public static ArrayList parseList(JSONArray array) {
		ArrayList list = new ArrayList();
		for (int i = 0; array != null && i < array.length(); i++) {
			list.add(new ActionItem(array.optJSONObject(i)));
		}
		return list;
	}
}
