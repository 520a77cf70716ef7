/*
 * Sends the user from a list page back to the main activity, starting it from the list view's
 * context.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client2034370.main;
import cn.ralrotra.client2034370.view.CListView;

public final class ListHomeClickListener implements View.OnClickListener {
	private CListView view;

	public ListHomeClickListener(CListView l) {
		view = l;
	}

	@Override
	public final void onClick(View v) {
		final Intent i = new Intent(CListView.getContext(view), main.class);
		// CLEAR_TOP with SINGLE_TOP returns to an existing main activity and drops the activities
		// above it, rather than stacking a new instance.
		i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		// setFlags comes first because it replaces all flags; addFlags then adds SINGLE_TOP and
		// keeps CLEAR_TOP.
		i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		CListView.getContext(view).startActivity(i);
	}
}
