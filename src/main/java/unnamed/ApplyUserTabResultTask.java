/*
 * Applies one page of user-tab results to the personal center list through the view's handler,
 * after LoadUserTabTask's successful fetch. Items whose detail content is null are dropped first,
 * so paging, the stored result, the row list and the empty check all see the filtered list. A
 * later page appends to the stored rows. A first page replaces them and either refreshes the
 * existing adapter during a reload or binds a new PersonalCenterAdapter.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client2034370.view.WeShopPersonalCenterView;

final class ApplyUserTabResultTask implements Runnable {
	private LoadUserTabTask owner;
	private HomePageResult result;
	
	ApplyUserTabResultTask(LoadUserTabTask holder, HomePageResult retval) {
		this.owner = holder;
		this.result = retval;
	}	

	@Override
	public final void run() {
		// Bind the result to the user interface
		for(int i = 0; i < this.result.items.size(); i++) {
			if(((HomePageItem) this.result.items.get(i)).detail.content == null) {
				// Stepping i back rechecks the index that the next element shifts into. For items
				// A and B with null content followed by C, index 0 is removed twice and C stays.
				this.result.items.remove(i);
				i--;
			}
		}
		WeShopPersonalCenterView.setUserTabPage(this.owner.centerView, this.result.paging.pageIndex);
		WeShopPersonalCenterView.setUserTabPageCount(this.owner.centerView, this.result.paging.pageCount);
		// Mark the list as being on its last page
		if(WeShopPersonalCenterView.getUserTabPage(this.owner.centerView) ==
				WeShopPersonalCenterView.getUserTabPageCount(this.owner.centerView)) {
			// The last page is reached when the index equals the count, as in 4 of 4; allLoaded is
			// false in every other case.
			WeShopPersonalCenterView.getListView(this.owner.centerView).allLoaded = true;
		}
		else {
			WeShopPersonalCenterView.getListView(this.owner.centerView).allLoaded = false;
		}
		// dismiss progress dialog
		WeShopPersonalCenterView.getProgressDialog(this.owner.centerView).dismiss();
		// Save last result
		WeShopPersonalCenterView.setUserTabResult(this.owner.centerView, this.result);
		// If page is greater than 1, append the new results.
		if(WeShopPersonalCenterView.getUserTabPage(this.owner.centerView) > 1) {
			WeShopPersonalCenterView.getUserTabItems(this.owner.centerView).addAll(this.result.items);
			// Assumes an adapter made by an earlier first page. Only notifyDataSetChanged is
			// called here, and the adapter's items are not reassigned.
			WeShopPersonalCenterView.getUserTabAdapter(this.owner.centerView).notifyDataSetChanged();
		}
		// For first page
		else{
			WeShopPersonalCenterView.setUserTabItems(this.owner.centerView, this.result.items);
			// When the page needs to be the first page and the adapter has been generated
			if(WeShopPersonalCenterView.isReloading(this.owner.centerView)
					&& WeShopPersonalCenterView.getUserTabAdapter(this.owner.centerView) != null) {
				WeShopPersonalCenterView.getUserTabAdapter(this.owner.centerView).items = this.result.items;
				WeShopPersonalCenterView.getUserTabAdapter(this.owner.centerView).notifyDataSetChanged();
				// Reset the flag
				WeShopPersonalCenterView.setReloading(this.owner.centerView, false);
			} else {
				// Created over the stored row list and bound to the list view when no adapter
				// exists or no reload is pending.
				WeShopPersonalCenterView.setUserTabAdapter(this.owner.centerView,
					new PersonalCenterAdapter(this.owner.centerView, WeShopPersonalCenterView.getHostContext(this.owner.centerView),
						WeShopPersonalCenterView.getUserTabItems(this.owner.centerView)));
				WeShopPersonalCenterView.getListView(this.owner.centerView).setAdapter(WeShopPersonalCenterView.getUserTabAdapter(this.owner.centerView));
			}
		}
		// Hide or show empty prompt
		if(WeShopPersonalCenterView.getUserTabItems(this.owner.centerView).size() > 0) {
			WeShopPersonalCenterView.getEmptyView(this.owner.centerView).setVisibility(View.GONE);
			WeShopPersonalCenterView.getListView(this.owner.centerView).setVisibility(View.VISIBLE);
		}
		else{
			WeShopPersonalCenterView.getEmptyView(this.owner.centerView).setVisibility(View.VISIBLE);
			WeShopPersonalCenterView.getListView(this.owner.centerView).setVisibility(View.GONE);	
		}
	}

}
