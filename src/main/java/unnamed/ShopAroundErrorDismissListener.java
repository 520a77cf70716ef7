/*
 * Closes whichever dialog it is set on, for any button, since which is never read; it holds no
 * state.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client2034370.view.WeShopAroundView;

/**
 * Just closes the dialog. The constructor ignores its argument.
 */
public final class ShopAroundErrorDismissListener
  implements DialogInterface.OnClickListener
{
  public ShopAroundErrorDismissListener(WeShopAroundView view)
  {
  }

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    dialog.dismiss();
  }
}
