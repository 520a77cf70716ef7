/*
 * Positive-button handler of the exit dialog. It sets RESULT_OK on the HTML-mode activity, asks
 * MyApplication to exit, then ends the process with System.exit(0), so nothing after it runs.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

import cn.ralrotra.client2034370.MyApplication;

final class ExitDialogListener
  implements DialogInterface.OnClickListener
{
  private HtmlTouchListener owner;

  ExitDialogListener(HtmlTouchListener listener)
  {
    this.owner = listener;
  }

  public final void onClick(DialogInterface dialog, int which)
  {
    this.owner.owner.host.activity.setResult(Activity.RESULT_OK);
    MyApplication.instance.exit();
    System.exit(0);
  }
}
