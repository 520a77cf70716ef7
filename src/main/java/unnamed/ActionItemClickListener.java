/*
 * On click, opens the first action of a result item through the action view and adds the page's
 * action parameter.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client2034370.view.ActionView;

public final class ActionItemClickListener implements View.OnClickListener {
	private ActionView actionView;
	private ActionResult newsItem;

	public ActionItemClickListener( ActionView actionView, ActionResult newsItem ) {
		this.actionView = actionView;
		this.newsItem = newsItem;
	}

	public final void onClick( View v ) {
		// Needs at least one action on the item, because get(0) throws on an empty list.
		ActionView.openAction( this.actionView, ActionView.getActivity( this.actionView ), (ActionItem)this.newsItem.actions.get( 0 ), ActionView.getPageData( this.actionView ).actionParam );
	}
}
