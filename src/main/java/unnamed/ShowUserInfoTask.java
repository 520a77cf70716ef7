/*
 * Shows the user info that LoadUserInfoTask stored, reaching the personal center view through the
 * chain of owners, on the view's handler.
 */
package unnamed;

import cn.ralrotra.client2034370.R;
import cn.ralrotra.client2034370.view.WeShopPersonalCenterView;

final class ShowUserInfoTask implements Runnable {
	private LoadUserInfoTask owner;
	
	ShowUserInfoTask(LoadUserInfoTask holder) {
		this.owner = holder;
	}

	@Override
	public final void run() {
		// Refresh user info
		if(WeShopPersonalCenterView.getUserInfo(this.owner.owner.centerView).isSelf) {
			// For the user's own profile, the identity label uses one resource string and the
			// highlight view plays the view's animation. For anyone else, a different string gets
			// "TA" appended.
			WeShopPersonalCenterView.getIdentityView(this.owner.owner.centerView).setText(WeShopPersonalCenterView.getHostContext(this.owner.owner.centerView).getResources().getString(R.string.wshop_wr_itsme));
			WeShopPersonalCenterView.getHighlightView(this.owner.owner.centerView).startAnimation(WeShopPersonalCenterView.getHighlightAnimation(this.owner.owner.centerView));
		}
		else{
			WeShopPersonalCenterView.getIdentityView(this.owner.owner.centerView).setText(WeShopPersonalCenterView.getHostContext(this.owner.owner.centerView).getResources().getString(R.string.wshop_wr_heis) + "TA");
		}		
		// The role label joins the role prefix string, a space and the stored role.
		WeShopPersonalCenterView.getRoleView(this.owner.owner.centerView).setText(WeShopPersonalCenterView.getHostContext(this.owner.owner.centerView).getResources().getString(R.string.wshop_wr_role) +
				" " + WeShopPersonalCenterView.getUserInfo(this.owner.owner.centerView).role);
	}
}
