/*
 * Each click starts a new thread running UpdateCheckTask with a fresh UpdateHolder that wraps the
 * adapter; nothing here stops several checks from running at once.
 */
package unnamed;

import android.view.View;

/**
 * Check for updates: asks the server for a newer version.
 */
final class CheckUpdateClickListener implements View.OnClickListener {
	private final OptionListAdapter parent;

	CheckUpdateClickListener(OptionListAdapter parent) {
		this.parent = parent;
	}

	@Override
	public final void onClick(View view) {
		new Thread(new UpdateCheckTask(new UpdateHolder(this.parent))).start();
	}
}
