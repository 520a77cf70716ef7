/*
 * Handles a choice in a dialog built from an ActionInfo. Indexes below the action count launch
 * that action, and the index just past them restarts the grid request on a new thread unless retry
 * is disabled.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import cn.ralrotra.client2034370.view.CListGridView;

public final class GridItemClickListener implements DialogInterface.OnClickListener {
	private ActionInfo item;
	private Context context;
	private CharSequence[] labels;
	private CListGridView gridView;

	public GridItemClickListener(CListGridView view,ActionInfo actionInfo, Context context,
			CharSequence[] labels) {
		gridView = view;
		item = actionInfo;
		this.context = context;
		this.labels = labels;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// With three actions, which 0 to 2 launch an action and which 3 retries.
		if (which < item.actionItems.size()) {
			ActionLauncher.launch(context,(ActionItem) item.actionItems.get(which), null);
		} else if (which == item.actionItems.size() && !item.retryDisabled) {
			new Thread(CListGridView.getRequestTask(gridView)).start();
		} else {
			CharSequence[] charSequenceArray = labels;
		}
	}
}
