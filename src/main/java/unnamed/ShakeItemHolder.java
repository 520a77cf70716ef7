/*
 * Finds the item, title and summary views in the shake view once, at construction, and fills them
 * each time show is called. Each show also makes the item visible and sets a fresh
 * ShakeClickListener bound to this holder, replacing the previous one.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import cn.ralrotra.client2034370.R;
import cn.ralrotra.client2034370.view.CShakeView;

/**
 * The shake page's item: its title and summary; a tap on it opens the item's action.
 */
public final class ShakeItemHolder {
	final CShakeView view;
	private View itemView;
	private TextView titleView;
	private TextView summaryView;

	public ShakeItemHolder(CShakeView view) {
		this.view = view;
		this.itemView = view.findViewById(R.id.shake_item);
		this.titleView = (TextView) view.findViewById(R.id.shake_title);
		this.summaryView = (TextView) view.findViewById(R.id.shake_summary);
	}

	public void show(FeedItem item) {
		this.titleView.setText(item.title);
		this.summaryView.setText(item.summary);
		this.itemView.setVisibility(View.VISIBLE);
		this.itemView.setOnClickListener(new ShakeClickListener(this));
	}
}
