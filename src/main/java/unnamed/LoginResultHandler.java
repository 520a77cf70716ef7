/*
 * Handles activity results for request code 60234 on the personal center and ignores the result
 * code.
 */
package unnamed;

import android.content.Intent;

import cn.ralrotra.client2034370.view.WeShopPersonalCenterView;

public final class LoginResultHandler implements ActivityResultCallback {
	final WeShopPersonalCenterView centerView;
	
	public LoginResultHandler(WeShopPersonalCenterView view) {
		this.centerView = view;
	}

	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
			case 60234:
				if(WeShopPersonalCenterView.needsUserReload(this.centerView)){
					// The flag is cleared before the thread starts, so a second result with the
					// same code launches no further user info load until the flag is set again.
					WeShopPersonalCenterView.setNeedsUserReload(this.centerView, false);
					// Load user info
					new Thread(new LoadUserInfoTask(this)).start();
				}
			break;
			default:
		}
	}

}
