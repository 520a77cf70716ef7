/*
 * Pairs a row title with an action type; the holder activity argument is not stored.
 */
package unnamed;

import cn.ralrotra.client2034370.OptionListActivity;

public final class OptionItem {
	int actionType = 0;
	String title = "";

	public OptionItem(OptionListActivity holder, String title, int type) {
		this.title = title;
		this.actionType = type;
	}
}
