/*
 * On click, shows the view's loading dialog and starts a new thread running CityLoadRunnable,
 * which dismisses the dialog when it ends.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client2034370.view.WeShopReceiverAddressAddView;

public final class CityPickClickListener implements View.OnClickListener
{
    final WeShopReceiverAddressAddView view;
    
    public CityPickClickListener(WeShopReceiverAddressAddView view)
    {
        this.view = view;
    }
    
    @Override
    public final void onClick(View v)
    {
        view.loadingDialog.show();
        final Thread t = new Thread(new CityLoadRunnable(this));
        t.start();
    }
}
