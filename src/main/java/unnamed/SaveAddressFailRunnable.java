/*
 * Posted to the UI handler when the add-address request answers with a failed result, and shows
 * that result's message in the address view.
 */
package unnamed;

import cn.ralrotra.client2034370.view.WeShopReceiverAddressAddView;

final class SaveAddressFailRunnable implements Runnable
{
    private SaveAddressRunnable runnable;
    private SaveAddressResult saveAddressResult;
    
    SaveAddressFailRunnable(SaveAddressRunnable runnable, SaveAddressResult saveAddressResult)
    {
        this.runnable = runnable;
        this.saveAddressResult = saveAddressResult;
    }
    
    @Override
    public void run()
    {
        WeShopReceiverAddressAddView.showMessage(runnable.owner.view,
            WeShopReceiverAddressAddView.getActivity(runnable.owner.view), saveAddressResult.result.message);
    }
}
