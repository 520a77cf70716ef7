package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client2034370.view.WeShopAroundView;

/**
 * Just closes the dialog. The constructor ignores its argument.
 */
public final class DismissDialogListener3
  implements DialogInterface.OnClickListener
{
  public DismissDialogListener3(WeShopAroundView paramWeShopAroundView)
  {
  }

  @Override
  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    paramDialogInterface.dismiss();
  }
}
