/*
 * Dialog button listener that just dismisses its dialog, whatever button was pressed; the page
 * given to the constructor is not kept.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client2034370.view.WeShopOrderDetailPage;

public final class OrderDetailDismissListener
    implements android.content.DialogInterface.OnClickListener
{
    public OrderDetailDismissListener(WeShopOrderDetailPage weshoporderdetailpage)
    {
        
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i)
    {
        dialoginterface.dismiss();
    }
}
