/*
 * When its view is clicked, opens the image dialog activity for one item and passes the item's
 * source id under the key SourceID.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client2034370.ImageViewDialogActivity;
import cn.ralrotra.client2034370.view.ActionView;

public final class ActionImageClickListener implements View.OnClickListener {
	private ActionView actionView;
	private ItemInfo sourceItem;

	public ActionImageClickListener( ActionView actionView, ItemInfo sourceItem ) {
		this.actionView = actionView;
		this.sourceItem = sourceItem;
	}

	public final void onClick( View v ) {
		// The activity comes from the action view and serves as both the intent's context and the
		// launcher.
		Intent test = new Intent( ActionView.getActivity( this.actionView ), ImageViewDialogActivity.class );
		test.putExtra( "SourceID", this.sourceItem.sourceId );
		ActionView.getActivity( this.actionView ).startActivity( test );
	}
}
