package unnamed;

import android.view.View;

import cn.ralrotra.client2034370.view.WeShopPersonalCenterView;

/**
 * Applies one page of follow tab results on the handler's thread. Unlike the user tab, items
 * without detail content are kept.
 */
final class ApplyFollowTabResultTask implements Runnable {
	private LoadFollowTabTask owner;
	private HomePageResult result;
	
	ApplyFollowTabResultTask(LoadFollowTabTask holder, HomePageResult retval) {
		this.owner = holder;
		this.result = retval;
	}	

	@Override
	public final void run() {
		// Bind the result to the user interface
		WeShopPersonalCenterView.setFollowTabPage(this.owner.centerView, this.result.paging.pageIndex);
		WeShopPersonalCenterView.setFollowTabPageCount(this.owner.centerView, this.result.paging.pageCount);
		// Mark the list as being on its last page
		if(WeShopPersonalCenterView.getFollowTabPage(this.owner.centerView) ==
				WeShopPersonalCenterView.getFollowTabPageCount(this.owner.centerView)) {
			WeShopPersonalCenterView.getListView(this.owner.centerView).allLoaded = true;
		}
		else {
			WeShopPersonalCenterView.getListView(this.owner.centerView).allLoaded = false;
		}
		// dismiss progress dialog
		WeShopPersonalCenterView.getProgressDialog(this.owner.centerView).dismiss();
		// Save last result
		WeShopPersonalCenterView.setFollowTabResult(this.owner.centerView, this.result);
		// If page is greater than 1, append the new results.
		if(WeShopPersonalCenterView.getFollowTabPage(this.owner.centerView) > 1) {
			// Later pages are appended in place to the list the adapter holds, so the adapter must
			// already exist.
			WeShopPersonalCenterView.getFollowTabItems(this.owner.centerView).addAll(this.result.items);
			WeShopPersonalCenterView.getFollowTabAdapter(this.owner.centerView).notifyDataSetChanged();
		}
		// For first page
		else{
			// The first page replaces the stored items. A reload reuses the adapter on that list;
			// otherwise a new adapter is built and set on the list view.
			WeShopPersonalCenterView.setFollowTabItems(this.owner.centerView, this.result.items);
			// When the page needs to be the first page and the adapter has been generated
			if(WeShopPersonalCenterView.isReloading(this.owner.centerView)
					&& WeShopPersonalCenterView.getFollowTabAdapter(this.owner.centerView) != null) {
				WeShopPersonalCenterView.getFollowTabAdapter(this.owner.centerView).items = this.result.items;
				WeShopPersonalCenterView.getFollowTabAdapter(this.owner.centerView).notifyDataSetChanged();
				// Reset the flag
				WeShopPersonalCenterView.setReloading(this.owner.centerView, false);
			} else {
				WeShopPersonalCenterView.setFollowTabAdapter(this.owner.centerView,
					new PersonalCenterAdapter(this.owner.centerView, WeShopPersonalCenterView.getHostContext(this.owner.centerView),
						WeShopPersonalCenterView.getFollowTabItems(this.owner.centerView)));
				WeShopPersonalCenterView.getListView(this.owner.centerView).setAdapter(WeShopPersonalCenterView.getFollowTabAdapter(this.owner.centerView));
			}
		}
		// Hide or show empty prompt
		if(WeShopPersonalCenterView.getFollowTabItems(this.owner.centerView).size() > 0) {
			WeShopPersonalCenterView.getListView(this.owner.centerView).setVisibility(View.VISIBLE);
			WeShopPersonalCenterView.getEmptyView(this.owner.centerView).setVisibility(View.GONE);
		}
		else{
			WeShopPersonalCenterView.getListView(this.owner.centerView).setVisibility(View.GONE);
			WeShopPersonalCenterView.getEmptyView(this.owner.centerView).setVisibility(View.VISIBLE);	
		}
	}

}
