/*
 * Closes the personal center progress dialog when LoadUserTabTask's fetch throws, posted through
 * the view's handler.
 */
package unnamed;

import cn.ralrotra.client2034370.view.WeShopPersonalCenterView;

final class DismissLoadingTask implements Runnable {
	private LoadUserTabTask owner;
	
	DismissLoadingTask(LoadUserTabTask holder) {
		this.owner = holder;
	}

	@Override
	public final void run() {
		WeShopPersonalCenterView.getProgressDialog(this.owner.centerView).dismiss();
	}
}
