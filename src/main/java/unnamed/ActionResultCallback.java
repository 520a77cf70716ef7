/*
 * Shows the result's title on the view's activity when the callback fires; a null title leaves the
 * current title as it is.
 */
package unnamed;

import cn.ralrotra.client2034370.view.ActionView;

public final class ActionResultCallback implements ActionCallback {
	private ActionView view;
	private ActionResult result;

	public ActionResultCallback(ActionView view, ActionResult result) {
		this.view = view;
		this.result = result;
	}

	@Override
	public final void onAction() {
		if (this.result.title != null) {
			ActionView.getActivity(this.view).showTitle(this.result.title, null);
		}
	}
}
