/*
 * Meant to run off the UI thread, since it makes the remove request itself; every view change is
 * posted to the list view.
 */
package unnamed;

import android.app.Activity;

import cn.ralrotra.client2034370.R;
import cn.ralrotra.client2034370.view.CListView;

/**
 * Removes a favourite on the server, then takes its row off the list on the UI thread; a refusal
 * or a failed request shows its message.
 */
public final class FavoriteRemoveRunnable implements Runnable {
	final CListView.RemoveConfirmListener parent;

	public FavoriteRemoveRunnable(CListView.RemoveConfirmListener parent) {
		this.parent = parent;
	}

	public final void run() {
		final Activity activity = (Activity) this.parent.parent.adapter.context;
		String message;
		// info stays null when the request throws, which sends the flow to the error branch with
		// the network-error text.
		ActionInfo info = null;
		try {
			info = ApiClient.removeFavorite(activity, this.parent.parent.target.id);
			message = info.message;
		} catch (Exception e) {
			message = activity.getString(R.string.networkerr);
		}
		if (info != null && info.success) {
			this.parent.parent.adapter.listView.post(new ListItemRemoveTask(this));
			return;
		}
		// Copied to finals so the anonymous Runnable can capture them; status may be null here.
		final String error = message;
		final ActionInfo status = info;
		this.parent.parent.adapter.listView.post(new Runnable() {
			public void run() {
				ActionLauncher.showError(activity, error, status);
			}
		});
	}
}
