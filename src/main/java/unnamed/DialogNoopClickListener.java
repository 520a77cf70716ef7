/*
 * Dialog click listener whose handler does nothing; the constructor accepts the address view but
 * does not keep it.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client2034370.view.WeShopReceiverAddressAddView;

public final class DialogNoopClickListener implements DialogInterface.OnClickListener
{
    public DialogNoopClickListener(WeShopReceiverAddressAddView view)
    {
    }
    
    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
    }
}
