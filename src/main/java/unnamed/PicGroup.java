/*
 * Turns the server's PicID list for one local path into PicInfoItems, all with that path and state
 * 100. A null array leaves items empty.
 */
package unnamed;

import java.util.ArrayList;

import org.json.JSONArray;

/**
 * One uploaded picture as the server keeps it: its sizes, the original first.
 */
public final class PicGroup {
	public ArrayList items = new ArrayList();

	public PicGroup(String path, JSONArray pics) {
		for (int i = 0; pics != null && i < pics.length(); i++) {
			PicInfoItem item = new PicInfoItem(path, 100);
			item.picId = pics.optJSONObject(i).optString("PicID");
			this.items.add(item);
		}
	}
}
