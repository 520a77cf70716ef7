package unnamed;

import android.content.Context;
import android.os.Message;

import cn.ralrotra.client2034370.MyCouponActivity;

/**
 * Rejects the coupon log entry by id. On a successful status it asks the activity handler to
 * refresh the list.
 */
public final class RejectCouponTask
  implements Runnable
{
  private MyCouponActivity activity;
  private int logId;

  public RejectCouponTask(MyCouponActivity paramMyCouponActivity, int paramInt)
  {
    this.activity = paramMyCouponActivity;
    this.logId = paramInt;
  }

  public final void run()
  {
    try
    {
      Context localContext = MyCouponActivity.getContext(this.activity);
      int i = this.logId;
      if (new ActionInfo(HttpClient.request(localContext, UrlConfig.getServerUrl(localContext, "") + "/weshop/coupon/WsRejectCoupon.json?logId=" + i + UrlConfig.getCommonParams(localContext), 0, true, false).getJSONObject("StatusInfo")).success)
      {
        Message localMessage = new Message();
        localMessage.what = 1;
        // The refresh goes through the handler, so it runs on the handler's thread, not this one.
        MyCouponActivity.getHandler(this.activity).sendMessage(localMessage);
      }
    }
    catch (Exception localException)
    {
      // Any failure is only printed and no message is sent, so the list stays as it was.
      localException.printStackTrace();
    }
  }
}
