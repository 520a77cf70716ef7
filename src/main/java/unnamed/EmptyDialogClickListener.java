/*
 * Dialog button listener whose press does nothing beyond the dialog's own default handling. The
 * login view argument is not kept.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client2034370.view.WeShopLoginView;

public final class EmptyDialogClickListener implements DialogInterface.OnClickListener
{

    public EmptyDialogClickListener(WeShopLoginView weshoploginview)
    {
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i)
    {
    }
}
