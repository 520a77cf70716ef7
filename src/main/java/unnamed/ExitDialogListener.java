package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client2034370.MyApplication;

final class ExitDialogListener
  implements DialogInterface.OnClickListener
{
  private HtmlTouchListener owner;

  ExitDialogListener(HtmlTouchListener paramHtmlTouchListener)
  {
    this.owner = paramHtmlTouchListener;
  }

  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    this.owner.owner.host.activity.setResult(-1);
    MyApplication.instance.exit();
    // The result and application exit come first, because System.exit(0) ends the process and
    // nothing after it runs.
    System.exit(0);
  }
}
