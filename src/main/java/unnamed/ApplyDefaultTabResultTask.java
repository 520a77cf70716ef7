/*
 * Applies one page of default-tab results from LoadDefaultTabTask to the personal center list,
 * through the view's handler after a successful fetch. It records the page index and count, sets
 * the list's allLoaded flag, closes the progress dialog and stores the result. A later page is
 * appended to the accumulated items, while a first page replaces them and refreshes the adapter
 * only if one already exists during a reload. Finally it shows either the list or the empty view,
 * depending on the stored item count.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client2034370.view.WeShopPersonalCenterView;

final class ApplyDefaultTabResultTask implements Runnable {
	private LoadDefaultTabTask owner;
	private HomePageResult result;
	
	ApplyDefaultTabResultTask(LoadDefaultTabTask holder, HomePageResult retval) {
		this.owner = holder;
		this.result = retval;
	}	

	@Override
	public final void run() {
		// Bind the result to the user interface
		WeShopPersonalCenterView.setDefaultTabPage(this.owner.centerView, this.result.paging.pageIndex);
		WeShopPersonalCenterView.setDefaultTabPageCount(this.owner.centerView, this.result.paging.pageCount);
		// Mark the list as being on its last page
		if(WeShopPersonalCenterView.getDefaultTabPage(this.owner.centerView) ==
				WeShopPersonalCenterView.getDefaultTabPageCount(this.owner.centerView)) {
			// An equal index and count means there is no further page: index 3 of 3 sets true, and
			// index 2 of 3 sets false.
			WeShopPersonalCenterView.getListView(this.owner.centerView).allLoaded = true;
		}
		else {
			WeShopPersonalCenterView.getListView(this.owner.centerView).allLoaded = false;
		}
		// dismiss progress dialog
		WeShopPersonalCenterView.getProgressDialog(this.owner.centerView).dismiss();
		// Save last result
		WeShopPersonalCenterView.setDefaultTabResult(this.owner.centerView,this.result);
		// If page is greater than 1, append the new results.
		if(WeShopPersonalCenterView.getDefaultTabPage(this.owner.centerView) > 1) {
			// Relies on an adapter made by an earlier first page. The display list is rebuilt from
			// the whole accumulated list, not only from the new entries.
			WeShopPersonalCenterView.getDefaultTabItems(this.owner.centerView).addAll(this.result.entries);
			WeShopPersonalCenterView.setDefaultTabDisplayItems(this.owner.centerView,
					WeShopPersonalCenterView.toDisplayList(this.owner.centerView, WeShopPersonalCenterView.getDefaultTabItems(this.owner.centerView)));
			WeShopPersonalCenterView.getDefaultTabAdapter(this.owner.centerView).items = WeShopPersonalCenterView.getDefaultTabDisplayItems(this.owner.centerView);
			WeShopPersonalCenterView.getDefaultTabAdapter(this.owner.centerView).notifyDataSetChanged();
		}
		// For first page
		else{
			WeShopPersonalCenterView.setDefaultTabItems(this.owner.centerView, this.result.entries);
			// When the page needs to be the first page and the adapter has been generated
			if(WeShopPersonalCenterView.isReloading(this.owner.centerView)
					&& WeShopPersonalCenterView.getDefaultTabAdapter(this.owner.centerView) != null) {
				// Reset the flag
				WeShopPersonalCenterView.setReloading(this.owner.centerView, false);
				// The display items come from the fresh entries, and the adapter is repointed
				// before notifyDataSetChanged so the list redraws from them.
				WeShopPersonalCenterView.setDefaultTabDisplayItems(this.owner.centerView,WeShopPersonalCenterView.toDisplayList(this.owner.centerView, this.result.entries));
				WeShopPersonalCenterView.getDefaultTabAdapter(this.owner.centerView).items = WeShopPersonalCenterView.getDefaultTabDisplayItems(this.owner.centerView);	
				WeShopPersonalCenterView.getDefaultTabAdapter(this.owner.centerView).notifyDataSetChanged();
			}
		}
		// Hide or show empty prompt
		if(WeShopPersonalCenterView.getDefaultTabItems(this.owner.centerView).size() > 0) {
			WeShopPersonalCenterView.getListView(this.owner.centerView).setVisibility(View.VISIBLE);
			WeShopPersonalCenterView.getEmptyView(this.owner.centerView).setVisibility(View.GONE);
		}
		else{
			WeShopPersonalCenterView.getEmptyView(this.owner.centerView).setVisibility(View.VISIBLE);
			WeShopPersonalCenterView.getListView(this.owner.centerView).setVisibility(View.GONE);	
		}
	}

}
