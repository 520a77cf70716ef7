package unnamed;

import android.app.Dialog;
import android.view.View;

import cn.ralrotra.client2034370.MyCouponActivity;

public final class DismissDialogListener2
  implements View.OnClickListener
{
  private MyCouponActivity activity;
  private Dialog dialog;

  public DismissDialogListener2(MyCouponActivity paramMyCouponActivity, Dialog paramDialog)
  {
    this.activity = paramMyCouponActivity;
    this.dialog = paramDialog;
  }

  public final void onClick(View paramView)
  {
    // Closes the dialog, then refreshes the list directly, since click listeners already run on
    // the UI thread.
    this.dialog.dismiss();
    MyCouponActivity.refresh(this.activity);
  }
}
