/*
 * Closes the personal center progress dialog when LoadFansTabTask's fetch throws, posted through
 * the view's handler.
 */
package unnamed;

import cn.ralrotra.client2034370.view.WeShopPersonalCenterView;

final class DismissFansLoadingTask implements Runnable {
	private LoadFansTabTask owner;
	
	DismissFansLoadingTask(LoadFansTabTask holder) {
		this.owner = holder;
	}

	@Override
	public final void run() {
		WeShopPersonalCenterView.getProgressDialog(this.owner.centerView).dismiss();
	}
}
