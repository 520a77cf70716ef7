/*
 * Starts the action bound to a grid cell when it is tapped, using the adapter's context and
 * activity.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client2034370.main;

final class ActionClickListener implements View.OnClickListener {
	private ActionGridAdapter owner;
	private ActionItem action;

	ActionClickListener(ActionGridAdapter owner, ActionItem action) {
		this.owner = owner;
		this.action = action;
	}

	/**
	 * Action types other than 260 go straight to ActionLauncher.launch with no inner item. Type
	 * 260 launches only once DisplayUtil reports the context ready; otherwise the tap does
	 * nothing.
	 */
	public final void onClick(View v) {
		if (!(this.action.actionType == 250 || this.action.actionType == 260)) {
			ActionLauncher.launch(this.owner.context, this.action, (InnerItem) null);
		} else if (this.action.actionType == 260) {
			// type 260 passes the config flag on as "1" or "0"
			if (DisplayUtil.isReady(this.owner.context)) {
				if (main.getConfig(this.owner.activity).enabled) {
					ActionLauncher.launchWithParam(this.owner.activity, this.action, "1", null, null);
				} else {
					ActionLauncher.launchWithParam(this.owner.activity, this.action, "0", null, null);
				}
			}
		} else {
			ActionLauncher.launch(this.owner.context, this.action, (InnerItem) null);
		}
	}
}
