/*
 * Turns a tap on a grid cell into a choice among the feed item's actions. The dialog lists their
 * titles, and the picked one is launched on the adapter's activity.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

/**
 * A tap on a grid cell offers the feed item's actions; the one picked opens.
 */
final class ItemClickListener implements View.OnClickListener {
	private GridAdapter adapter;
	private FeedItem item;

	ItemClickListener(GridAdapter adapter, FeedItem item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public final void onClick(View v) {
		// Labels are built in the order of item.actions, so the dialog's which index maps straight
		// back to the same entry.
		CharSequence[] labels = new CharSequence[this.item.actions.size()];
		for (int i = 0; i < labels.length; i++) {
			labels[i] = ((ActionItem) this.item.actions.get(i)).title;
		}
		new AlertDialog.Builder(this.adapter.activity).setTitle(this.item.title).setItems(labels, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				ActionLauncher.launch(adapter.activity, (ActionItem) item.actions.get(which), null);
			}
		}).show();
	}
}
