/*
 * Runs on the UI thread, so the loading dialog shows before the worker starts; the worker holds
 * this listener and reaches the view through its package-visible view field.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client2034370.view.WeShopReceiverAddressDetailView;

/**
 * Shows the dialog, then runs SetDefaultAddressRunnable on a new thread, which dismisses it.
 */
public final class SetDefaultAddressClickListener implements View.OnClickListener
{
    final WeShopReceiverAddressDetailView view;
    
    public SetDefaultAddressClickListener(WeShopReceiverAddressDetailView view)
    {
        this.view = view;
    }
    
    @Override
    public final void onClick(View v)
    {
        WeShopReceiverAddressDetailView.getLoadingDialog(view).show();
        Thread t = new Thread(new SetDefaultAddressRunnable(this));
        t.start();
    }
}
