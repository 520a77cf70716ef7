package unnamed;

import android.os.Handler;
import android.os.Message;

import cn.ralrotra.client2034370.MyCouponActivity;

public final class CouponHandler extends Handler
{
  private MyCouponActivity activity;

  public CouponHandler(MyCouponActivity paramMyCouponActivity)
  {
    this.activity = paramMyCouponActivity;
  }

  public final void handleMessage(Message paramMessage)
  {
    // Only what 1 triggers a refresh; any other message goes straight to the default handling.
    if (paramMessage.what == 1)
      MyCouponActivity.refresh(this.activity);
    super.handleMessage(paramMessage);
  }
}
