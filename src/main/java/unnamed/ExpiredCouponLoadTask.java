/*
 * Runs off the UI thread. It builds the coupon-list URL from the server base and the common
 * parameters, then fetches and parses the list. It stores the coupons on the activity and posts
 * either the show task or the empty task to the activity's handler.
 */
package unnamed;

import android.content.Context;

import cn.ralrotra.client2034370.MyCouponActivity;

/**
 * Loads the coupon list filtered with ft=-2 and shows it, or the empty view if it has no coupons.
 */
public final class ExpiredCouponLoadTask implements Runnable {
	final MyCouponActivity activity;
	
	public ExpiredCouponLoadTask(MyCouponActivity activity) {
		this.activity = activity;
	}
    
	@Override
	public final void run() {
        try {
            Context context = MyCouponActivity.getContext(activity);
            String urls = UrlConfig.getServerUrl(context, "") +
            		"/weshop/coupon/wsusercouponlist.json?ft=-2" + UrlConfig.getCommonParams(context);
            // A cache time of 0 with useCache true means HttpClient never returns a cached answer
            // and never stores this one.
            CouponListResponse response = new CouponListResponse(
            		HttpClient.request(context, urls, 0, true, false));
            // A failed status posts neither task, so the screen keeps what it showed.
            if (response.status.success) {
                // Show the coupon list if the newly loaded coupon list is not empty.
            	MyCouponActivity.setFilteredCoupons(activity, response.coupons);
                if (MyCouponActivity.getFilteredCoupons(activity) != null &&
                		MyCouponActivity.getFilteredCoupons(activity).size() > 0) {
                	MyCouponActivity.getHandler(activity).post(new CouponListShowTask(this));
                } else {
        			MyCouponActivity.getHandler(activity).post(new CouponListEmptyTask(this));
        		}
            }
        } catch (Exception e) {
            // Network and parse errors are only printed, and no task is posted.
            e.printStackTrace();
        }
    }
}
