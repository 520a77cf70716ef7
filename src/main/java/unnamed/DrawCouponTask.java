/*
 * Claims a coupon by its key over HTTP and reports the outcome on the activity's handler. A
 * successful status posts DrawCouponSuccessTask, and any other status posts DrawCouponFailureTask
 * with the response. An exception posts a network-error toast instead. Every outcome dismisses the
 * activity's progress dialog.
 */
package unnamed;

import android.content.Context;
import android.widget.Toast;

import java.net.URLEncoder;

import cn.ralrotra.client2034370.MyCouponActivity;

/**
 * Submits a claim request for the coupon key.
 */
public final class DrawCouponTask implements Runnable {
	final MyCouponActivity activity;
	private String couponKey;
	
	public DrawCouponTask(MyCouponActivity activity, String couponKey) {
		this.activity = activity;
		this.couponKey = couponKey;
	}
	
	@Override
	public final void run() {
		try {
            Context context = MyCouponActivity.getContext(activity);
            String key = this.couponKey;
            // The key is URL-encoded as UTF-8, so characters such as spaces or & in a typed code
            // cannot break the query string. The common parameters follow it.
            String urls = UrlConfig.getServerUrl(context, "") + "/weshop/coupon/" +
                    "WsDrawCoupon.json?" + "key=" + URLEncoder.encode(key, "UTF-8") + UrlConfig.getCommonParams(context);
            DrawCouponResponse response = new DrawCouponResponse(
            		HttpClient.request(context, urls, 0, true, false));
            
            if (response.status.success) {
            	// Claim successfully.
            	MyCouponActivity.getHandler(activity).post(new DrawCouponSuccessTask(this, response));
            } else {
            	MyCouponActivity.getHandler(activity).post(new DrawCouponFailureTask(this, response));
            }
        } catch (Exception e) {
            e.printStackTrace();
            // The claim got no answer or an unreadable one: close the progress and tell the user.
            MyCouponActivity.getHandler(activity).post(new Runnable() {
            	public void run() {
            		MyCouponActivity.getProgressDialog(activity).dismiss();
            		Toast.makeText(MyCouponActivity.getContext(activity), R.string.networkerr, Toast.LENGTH_SHORT).show();
            	}
            });
        }
	}
}
