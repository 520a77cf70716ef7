/*
 * Posted to the UI handler when updating an existing receiver fails, and shows the message of the
 * returned ActionInfo in the address view.
 */
package unnamed;

import cn.ralrotra.client2034370.view.WeShopReceiverAddressAddView;

final class SaveAddressResultRunnable implements Runnable
{
    private SaveAddressRunnable runnable;
    private ActionInfo response;
    
    SaveAddressResultRunnable(SaveAddressRunnable runnable, ActionInfo argueResponse)
    {
        this.runnable = runnable;
        this.response = argueResponse;
    }
    
    @Override
    public final void run()
    {
        WeShopReceiverAddressAddView.showMessage(this.runnable.owner.view,
            WeShopReceiverAddressAddView.getActivity(this.runnable.owner.view), response.message);
    }
}
