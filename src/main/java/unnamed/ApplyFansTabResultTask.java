/*
 * Applies one page of fans-tab results to the personal center list through the view's handler.
 * Each result item carries a product list, and every product becomes one row, so the results are
 * flattened in item order before toDisplayList rebuilds the display list. LoadFansTabTask has
 * already set paging and allLoaded, so this task only closes the dialog, stores the result and
 * merges rows. A later page appends; a first page either clears and refills an existing adapter
 * during a reload or builds a new PersonalCenterHolder adapter. The final row count decides
 * whether the list or the empty view is shown.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client2034370.view.WeShopPersonalCenterView;

final class ApplyFansTabResultTask implements Runnable {
	private LoadFansTabTask owner;
	private HomePageResult result;
	
	ApplyFansTabResultTask(LoadFansTabTask holder, HomePageResult retval) {
		this.owner = holder;
		this.result = retval;
	}	

	@Override
	public final void run() {
		// dismiss progress dialog
		WeShopPersonalCenterView.getProgressDialog(this.owner.centerView).dismiss();
		// Save last result
		WeShopPersonalCenterView.setFansTabResult(this.owner.centerView, this.result);
		// If page is greater than 1, append the new results.
		if(WeShopPersonalCenterView.getFansTabPage(this.owner.centerView) > 1) {
			// Every product of each item is appended, as on the first page
			for(int i = 0; i < this.result.items.size(); i++) {
				// Two items holding 3 and 1 products append 4 rows, in that order.
				for(int j = 0; j < ((HomePageItem) this.result.items.get(i)).productInfo.products.size(); j++) {
					WeShopPersonalCenterView.getFansTabItems(this.owner.centerView).add(((HomePageItem) this.result.items.get(i)).productInfo.products.get(j));
				}
			}
			WeShopPersonalCenterView.setFansTabDisplayItems(this.owner.centerView,
					WeShopPersonalCenterView.toDisplayList(this.owner.centerView, WeShopPersonalCenterView.getFansTabItems(this.owner.centerView)));
			// The display list is rebuilt from all rows so far and assigned before notifying, so
			// the earlier pages stay in view.
			WeShopPersonalCenterView.getFansTabAdapter(this.owner.centerView).items = WeShopPersonalCenterView.getFansTabDisplayItems(this.owner.centerView);
			WeShopPersonalCenterView.getFansTabAdapter(this.owner.centerView).notifyDataSetChanged();
		}
		// For first page
		else{
			// Linearize all fans into one list
			if(WeShopPersonalCenterView.isReloading(this.owner.centerView)
					&& WeShopPersonalCenterView.getFansTabAdapter(this.owner.centerView) != null) {
				// Clearing first keeps a reload from stacking a fresh first page on top of the
				// rows already shown.
				WeShopPersonalCenterView.getFansTabItems(this.owner.centerView).clear();
				for(int i = 0; i < this.result.items.size(); i++) {
					for(int j = 0; j < ((HomePageItem) this.result.items.get(i)).productInfo.products.size(); j++) {
						WeShopPersonalCenterView.getFansTabItems(this.owner.centerView).add(((HomePageItem) this.result.items.get(i)).productInfo.products.get(j));
					}
				}
				WeShopPersonalCenterView.setFansTabDisplayItems(this.owner.centerView,
						WeShopPersonalCenterView.toDisplayList(this.owner.centerView, WeShopPersonalCenterView.getFansTabItems(this.owner.centerView)));				
				WeShopPersonalCenterView.getFansTabAdapter(this.owner.centerView).items = WeShopPersonalCenterView.getFansTabDisplayItems(this.owner.centerView);
				WeShopPersonalCenterView.getFansTabAdapter(this.owner.centerView).notifyDataSetChanged();
				// Reset the flag
				WeShopPersonalCenterView.setReloading(this.owner.centerView, false);
			} else {
				// There is no clear here: the rows are added to whatever list the view already
				// holds.
				for(int i = 0; i < this.result.items.size(); i++) {
					for(int j = 0; j < ((HomePageItem) this.result.items.get(i)).productInfo.products.size(); j++) {
						WeShopPersonalCenterView.getFansTabItems(this.owner.centerView).add(((HomePageItem) this.result.items.get(i)).productInfo.products.get(j));
					}
				}
				WeShopPersonalCenterView.setFansTabDisplayItems(this.owner.centerView,
						WeShopPersonalCenterView.toDisplayList(this.owner.centerView, WeShopPersonalCenterView.getFansTabItems(this.owner.centerView)));				
				// A new adapter is created over the display list and attached, because this path
				// reuses no adapter.
				WeShopPersonalCenterView.setFansTabAdapter(this.owner.centerView,
					new PersonalCenterHolder(this.owner.centerView, WeShopPersonalCenterView.getHostContext(this.owner.centerView),
							WeShopPersonalCenterView.getFansTabDisplayItems(this.owner.centerView)));
				WeShopPersonalCenterView.getListView(this.owner.centerView).setAdapter(WeShopPersonalCenterView.getFansTabAdapter(this.owner.centerView));
			}
		}
		// Hide or show empty prompt
		if(WeShopPersonalCenterView.getFansTabItems(this.owner.centerView).size() > 0) {
			WeShopPersonalCenterView.getListView(this.owner.centerView).setVisibility(View.VISIBLE);
			WeShopPersonalCenterView.getEmptyView(this.owner.centerView).setVisibility(View.GONE);
		}
		else{
			WeShopPersonalCenterView.getEmptyView(this.owner.centerView).setVisibility(View.VISIBLE);
			WeShopPersonalCenterView.getListView(this.owner.centerView).setVisibility(View.GONE);	
		}
	}

}
