/*
 * Parses a commodity's Detail object into nested parts, each built from its own JSON sub-object.
 * object() replaces a missing sub-object with an empty JSONObject, so every part exists and its
 * strings read as empty. action() and Button.parse return null instead, so those fields need null
 * checks. DetailImageItem reuses action() for its own Action key.
 */
package unnamed;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A commodity's detail as the server gives it under "Detail": the goods, a notice, a link, a
 * video and a list of images. Missing parts are empty; a missing button or action is null.
 */
public final class DetailData {
	public Goods goods;
	public Notice notice;
	public Link link;
	public Video video;
	public ArrayList images = new ArrayList();

	public DetailData(JSONObject json) {
		this.goods = new Goods(object(json, "Goods"));
		this.notice = new Notice(object(json, "Notice"));
		this.link = new Link(object(json, "Link"));
		this.video = new Video(object(json, "Video"));
		JSONArray images = json.optJSONArray("Images");
		// A missing Images array leaves images as the empty list it was created with.
		for (int i = 0; images != null && i < images.length(); i++) {
			this.images.add(new DetailImageItem(images.optJSONObject(i)));
		}
	}

	private static JSONObject object(JSONObject json, String name) {
		// A key that is missing or does not hold an object gives a new empty JSONObject.
		return json.optJSONObject(name) == null ? new JSONObject() : json.optJSONObject(name);
	}

	/**
	 * DetailImageItem also calls this. It returns null when Action is missing or does not hold an
	 * object.
	 */
	static ActionItem action(JSONObject json) {
		return json.optJSONObject("Action") == null ? null : new ActionItem(json.optJSONObject("Action"));
	}

	/** A button: shown when visible; style 0 to 2 picks its background; a disabled one is not clickable. */
	public static final class Button {
		public boolean visible;
		public String text;
		public boolean disabled;
		public int style;

		static Button parse(JSONObject json) {
			// A missing Banner or Button key leaves the field null, not an invisible button.
			if (json == null) {
				return null;
			}
			Button button = new Button();
			button.visible = json.optBoolean("Visible");
			button.text = json.optString("Text");
			button.disabled = json.optBoolean("Disabled");
			button.style = json.optInt("Style");
			return button;
		}
	}

	public static final class Goods {
		public String[] pictures;
		public String title;
		public String subtitle;
		public String summary;
		public String originalPrice;
		public String extraInfo;
		public String note;
		public String remark;
		public Button banner;
		public ActionItem bannerAction;

		Goods(JSONObject json) {
			JSONArray pictures = json.optJSONArray("Pictures");
			// The array always has at least one slot. A missing or empty Pictures gives a single
			// "", so pictures[0] can always be read; three pictures give length 3.
			this.pictures = new String[pictures == null || pictures.length() == 0 ? 1 : pictures.length()];
			for (int i = 0; i < this.pictures.length; i++) {
				this.pictures[i] = pictures == null ? "" : pictures.optString(i);
			}
			this.title = json.optString("Title");
			this.subtitle = json.optString("Subtitle");
			this.summary = json.optString("Summary");
			this.originalPrice = json.optString("OriginalPrice");
			this.extraInfo = json.optString("ExtraInfo");
			this.note = json.optString("Note");
			this.remark = json.optString("Remark");
			this.banner = Button.parse(json.optJSONObject("Banner"));
			// bannerAction comes from the Goods object's own Action key, not from inside Banner.
			this.bannerAction = action(json);
		}
	}

	public static final class Notice {
		public String title;
		public String name;
		public String content;
		public ActionItem action;

		Notice(JSONObject json) {
			this.title = json.optString("Title");
			this.name = json.optString("Name");
			this.content = json.optString("Content");
			this.action = action(json);
		}
	}

	public static final class Link {
		public Button button;
		public ActionItem action;

		Link(JSONObject json) {
			this.button = Button.parse(json.optJSONObject("Button"));
			this.action = action(json);
		}
	}

	public static final class Video {
		public String title;
		public String image;
		public String logo;
		public ActionItem action;

		Video(JSONObject json) {
			this.title = json.optString("Title");
			this.image = json.optString("Image");
			this.logo = json.optString("Logo");
			this.action = action(json);
		}
	}
}
