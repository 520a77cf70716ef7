/*
 * DetailLoadTask posts this when the server result is not a success; on the handler's thread it
 * shows the page's action dialog for the returned ActionInfo.
 */
package unnamed;

import cn.ralrotra.client2034370.view.CommodityDetailPageView;

final class DetailLoadResultPost implements Runnable {

	private DetailLoadTask owner;
	private ActionInfo detail;

	DetailLoadResultPost(DetailLoadTask owner, ActionInfo detail) {
		this.owner = owner;
		this.detail=detail;
	}
	
	@Override
	public final void run() {
		this.owner.view.showActionDialog(CommodityDetailPageView.getActivity(this.owner.view),this.detail);	
	}
	
}
