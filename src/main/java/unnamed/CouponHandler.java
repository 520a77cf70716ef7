/*
 * Handler that refreshes the coupon screen on message 1, the code that AcceptCouponTask and
 * RejectCouponTask send after a successful request; other codes get only the base handler.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import cn.ralrotra.client2034370.MyCouponActivity;

public final class CouponHandler extends Handler
{
  private MyCouponActivity activity;

  public CouponHandler(MyCouponActivity activity)
  {
    this.activity = activity;
  }

  public final void handleMessage(Message message)
  {
    if (message.what == 1)
      MyCouponActivity.refresh(this.activity);
    super.handleMessage(message);
  }
}
