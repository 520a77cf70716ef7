/*
 * Fetches one page of the user's coupons from the server, twenty per page, and merges it into
 * state the activity keeps: the last response, the current page, the page count and the coupon
 * list. The paging values from the response decide whether the list view is marked fully loaded,
 * and whether the page replaces or extends the list. The UI result is posted through the
 * activity's handler as CouponPageShowTask or CouponPageEmptyTask. A request that throws or
 * returns an unsuccessful status posts nothing, so the screen stays as it was.
 */
package unnamed;

import android.content.Context;

import cn.ralrotra.client2034370.MyCouponActivity;

public final class CouponPageLoadTask implements Runnable{
	/**
	 * CouponPageShowTask and CouponPageEmptyTask reach the activity through this field.
	 */
	final MyCouponActivity activity;
	
	public CouponPageLoadTask(MyCouponActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void run() {
		try {
			MyCouponActivity activity = this.activity;
			Context context = MyCouponActivity.getContext(this.activity);
			// The requested page is read from the activity's current-page state. This task changes
			// that state only to what the server reports in pageInfo.
			int currentPage = MyCouponActivity.getCurrentPage(this.activity);
            String urls = UrlConfig.getServerUrl(context, "") + 
            		"/weshop/coupon/wsusercouponlist.json?" +
    				"&CurrentPage=" + currentPage + "&PageSize=20" +
    				UrlConfig.getCommonParams(context);
            // The response is stored on the activity before its status is checked, so it stays
            // there even when the status is not a success.
            MyCouponActivity.setResponse(activity, new CouponListResponse(
            		HttpClient.request(context, urls, 0, true, false)));
            if (MyCouponActivity.getResponse(this.activity).status.success) {
            	// Update pagination state.
            	if (MyCouponActivity.getResponse(this.activity).pageInfo != null) {
            		// When pageInfo is missing, the previous page and count are kept, and the
            		// checks below use them.
            		MyCouponActivity.setCurrentPage(this.activity, MyCouponActivity.getResponse(this.activity).pageInfo.currentPage);
            		MyCouponActivity.setPageCount(this.activity, MyCouponActivity.getResponse(this.activity).pageInfo.pageCount);
            	}
                
                // Mark whether the current page is the last page.
            	if (MyCouponActivity.getCurrentPage(this.activity) == MyCouponActivity.getPageCount(this.activity)) {
            		// Example: page 3 of 3 sets allLoaded and page 2 of 3 clears it. Any pair that
            		// differs, including a page past the count, clears it.
            		MyCouponActivity.getListView(this.activity).allLoaded = true;
                } else {
                	MyCouponActivity.getListView(this.activity).allLoaded = false;
                }
            	
                // Append after the first page, otherwise replace the list.
            	if (MyCouponActivity.getCurrentPage(this.activity) > 1) {
                	MyCouponActivity.getCoupons(this.activity).addAll(MyCouponActivity.getResponse(this.activity).coupons);
                } else {
                	// A page of 1 or less replaces the list with this response's coupons, which
                	// drops any earlier pages.
                	MyCouponActivity.setCoupons(this.activity, MyCouponActivity.getResponse(this.activity).coupons);
                }
            	
            	// Append the other coupons of the response to the list.
            	if (MyCouponActivity.getResponse(this.activity).otherCoupons != null &&
                		MyCouponActivity.getResponse(this.activity).otherCoupons.size() > 0) {
            		// otherCoupons are added after every successful page, behind that page's main
            		// coupons.
            		MyCouponActivity.getCoupons(this.activity).addAll(MyCouponActivity.getResponse(this.activity).otherCoupons);
            	}
            	
            	// Only a list that ends up non-empty shows the coupons. A null or empty list posts
            	// the empty view instead.
            	if (MyCouponActivity.getCoupons(this.activity) != null &&
                		MyCouponActivity.getCoupons(this.activity).size() > 0) {
            		MyCouponActivity.getHandler(this.activity).post(new CouponPageShowTask(this));
            	} else {
            		MyCouponActivity.getHandler(this.activity).post(new CouponPageEmptyTask(this));
            	}
            }
        } catch (Exception e) {
            // A failure while requesting or parsing is only printed. No task is posted, so the
            // current views stay as they were.
            e.printStackTrace();
        }
    }
}
