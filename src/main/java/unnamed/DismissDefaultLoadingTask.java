/*
 * Closes the personal center progress dialog when LoadDefaultTabTask's fetch throws, posted
 * through the view's handler.
 */
package unnamed;

import cn.ralrotra.client2034370.view.WeShopPersonalCenterView;

final class DismissDefaultLoadingTask implements Runnable {
	private LoadDefaultTabTask owner;
	
	DismissDefaultLoadingTask(LoadDefaultTabTask holder) {
		this.owner = holder;
	}

	@Override
	public final void run() {
		WeShopPersonalCenterView.getProgressDialog(this.owner.centerView).dismiss();
	}
}
