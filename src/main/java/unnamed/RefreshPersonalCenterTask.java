/*
 * When run, calls the personal center view's static refresh for the given view, so a refresh can
 * be passed around as a Runnable.
 */
package unnamed;

import cn.ralrotra.client2034370.view.WeShopPersonalCenterView;

public final class RefreshPersonalCenterTask implements Runnable {
	private WeShopPersonalCenterView centerView;
	
	public RefreshPersonalCenterTask(WeShopPersonalCenterView view) {
		this.centerView = view;
	}

	@Override
	public final void run() {
		WeShopPersonalCenterView.refresh(this.centerView);
	}
}
