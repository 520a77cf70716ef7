/*
 * Loads one page of coupon-usable items for an MListView on a worker thread. It stores the
 * ApiClient result in the list view, then does one of three things: posts a status toast, stops on
 * an empty page, or updates the page, total pages and allLoaded and schedules a redraw. Every
 * later step reads that stored result back through MListView.getResult.
 */
package unnamed;

import cn.ralrotra.client2034370.view.MListView;

public final class CouponListLoadRunnable implements Runnable {
	final MListView listView;

	public CouponListLoadRunnable(MListView listView) {
		this.listView = listView;
	}

	/**
	 * Fetches one page of 20 items off the UI thread; toasts are posted to the list's handler.
	 */
	public final void run() {
		try {
			// The request's actionParam and the list's current page are sent. The new result
			// replaces the stored one even when it fails.
			MListView.setResult(listView, ApiClient.getCouponList(MListView.getActivity(listView), MListView.getRequest(listView).actionParam, MListView.getPage(listView), 20));
			// A failed status shows the server message and leaves page, items and allLoaded untouched.
			if (!MListView.getResult(listView).status.success) {
				MListView.getHandler(listView).post(new ListStatusToast(this));
				return;
			}

			// An empty page also returns here, so no update is scheduled.
			if (MListView.getResult(listView).items.size() <= 0) {
				return;
			}
			if (MListView.getResult(listView).paging != null) {
				MListView.setPage(listView, MListView.getResult(listView).paging.page);
				MListView.setTotalPages(listView, MListView.getResult(listView).paging.totalPages);

				// allLoaded is recomputed for every page that carries paging info.
				if (MListView.getPage(listView) == MListView.getLastPage(listView)) {
					MListView.getListView(listView).allLoaded = true;
				} else {
					MListView.getListView(listView).allLoaded = false;
				}
			}

			MListView.scheduleUpdate(listView);
		} catch (Exception e) {
			e.printStackTrace();
			// Errors are printed and also reported through a toast posted to the list's handler,
			// so the user sees them.
			MListView.getHandler(listView).post(new ListErrorToast(this, e));
		}

	}
}
