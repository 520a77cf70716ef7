/*
 * Handles a tap on a menu label: the tapped action becomes the grid view's selected action, then
 * the menu closes.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client2034370.view.CListGridView;

final class TextItemClickListener implements View.OnClickListener {
	private TextItemAdapter adapter;
	private ActionItem item;

	TextItemClickListener(TextItemAdapter textItemAdapter, ActionItem currentItem) {
		adapter = textItemAdapter;
		item = currentItem;
	}

	@Override
	public final void onClick(View v) {

		CListGridView.selectAction(adapter.view, item);
		CListGridView.closeMenu(adapter.view);
	}
}
