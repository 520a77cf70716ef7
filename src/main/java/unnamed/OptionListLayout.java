/*
 * Inflates the list layout into itself, stores its ListView on the activity with a one-pixel
 * divider, and then calls fillList. Because the steps run in that order, listView is already set
 * when fillList runs.
 */
package unnamed;

import android.content.Context;
import android.widget.ListView;
import android.widget.RelativeLayout;

import cn.ralrotra.client2034370.OptionListActivity;

public final class OptionListLayout extends RelativeLayout {
	public OptionListLayout(OptionListActivity activity, Context context) {
		super(context);
		inflate(context, cn.ralrotra.client2034370.R.layout.list, this);
		activity.listView = ((ListView)findViewById(cn.ralrotra.client2034370.R.id.list));
		activity.listView.setDividerHeight(1);
		OptionListActivity.fillList(activity);
	}
}
