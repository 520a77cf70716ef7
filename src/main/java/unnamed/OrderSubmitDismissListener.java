/*
 * Dismisses the dialog whose button was clicked, for any button; the submit view passed in is
 * neither stored nor used.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client2034370.view.WeShopOrderSubmitView;

public final class OrderSubmitDismissListener
    implements android.content.DialogInterface.OnClickListener
{
    public OrderSubmitDismissListener(WeShopOrderSubmitView weshoporderview)
    {
        
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i)
    {
        dialoginterface.dismiss();
    }
}
