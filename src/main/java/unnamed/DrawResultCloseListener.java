/*
 * A click listener that dismisses the dialog it was built with and then asks MyCouponActivity to
 * refresh, so both the activity and the dialog must be given before it is attached.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import cn.ralrotra.client2034370.MyCouponActivity;

public final class DrawResultCloseListener
  implements View.OnClickListener
{
  private MyCouponActivity activity;
  private Dialog dialog;

  public DrawResultCloseListener(MyCouponActivity activity, Dialog dialog)
  {
    this.activity = activity;
    this.dialog = dialog;
  }

  public final void onClick(View v)
  {
    // Closes the dialog, then refreshes the list directly, since click listeners already run on
    // the UI thread.
    this.dialog.dismiss();
    MyCouponActivity.refresh(this.activity);
  }
}
