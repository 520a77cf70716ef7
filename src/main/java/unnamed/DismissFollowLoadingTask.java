/*
 * Closes the personal center progress dialog when LoadFollowTabTask's fetch throws, posted through
 * the view's handler.
 */
package unnamed;

import cn.ralrotra.client2034370.view.WeShopPersonalCenterView;

final class DismissFollowLoadingTask implements Runnable {
	private LoadFollowTabTask owner;
	
	DismissFollowLoadingTask(LoadFollowTabTask holder) {
		this.owner = holder;
	}

	@Override
	public final void run() {
		WeShopPersonalCenterView.getProgressDialog(this.owner.centerView).dismiss();
	}
}
