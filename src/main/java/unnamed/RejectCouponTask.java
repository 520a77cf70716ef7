/*
 * Sends a reject request for one coupon log entry and, when the server's StatusInfo reports
 * success, sends message 1 to the activity's handler so the coupon list refreshes.
 */
package unnamed;

import android.content.Context;
import android.os.Message;

import cn.ralrotra.client2034370.MyCouponActivity;

public final class RejectCouponTask
  implements Runnable
{
  private MyCouponActivity activity;
  private int logId;

  public RejectCouponTask(MyCouponActivity activity, int logId)
  {
    this.activity = activity;
    this.logId = logId;
  }

  public final void run()
  {
    try
    {
      Context context = MyCouponActivity.getContext(this.activity);
      // The URL joins the server base, this endpoint, the logId query and the common parameters; a
      // failed request or missing StatusInfo throws into the catch, so no refresh follows.
      if (new ActionInfo(HttpClient.request(context, UrlConfig.getServerUrl(context, "") + "/weshop/coupon/WsRejectCoupon.json?logId=" + this.logId + UrlConfig.getCommonParams(context), 0, true, false).getJSONObject("StatusInfo")).success)
      {
        Message message = new Message();
        message.what = 1;
        MyCouponActivity.getHandler(this.activity).sendMessage(message);
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }
}
