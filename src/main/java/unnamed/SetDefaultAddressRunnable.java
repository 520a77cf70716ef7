/*
 * Marks the screen's receiver as default and saves it through updateReceiver on the worker thread
 * that SetDefaultAddressClickListener starts. The view's static accessors supply the shared
 * receiver, activity, UI handler and loading dialog. The dialog is dismissed whether the call
 * succeeds, reports failure or throws. The error path goes through the UI handler with
 * ReceiverDetailErrorTask, while the success path sets the result and finishes the activity
 * directly.
 */
package unnamed;

import android.content.Intent;

import cn.ralrotra.client2034370.view.WeShopReceiverAddressDetailView;

/**
 * Runs on a worker thread and sends the receiver info through updateReceiver.
 */
final class SetDefaultAddressRunnable implements Runnable
{
    final SetDefaultAddressClickListener owner;
    
    SetDefaultAddressRunnable(SetDefaultAddressClickListener owner)
    {
        this.owner = owner;
    }
    
    @Override
    public final void run()
    {
        // Set on the shared info before the call, and it stays set if the call fails.
        WeShopReceiverAddressDetailView.getReceiverInfo(owner.view).isDefault = true;
        // Any exception only dismisses the dialog and prints the trace; this path shows the user
        // no message.
        try
        {
            ActionInfo response =
                ApiClient.updateReceiver(WeShopReceiverAddressDetailView.getActivity(owner.view), WeShopReceiverAddressDetailView.getReceiverInfo(owner.view));
            if (!response.success)
            {
                // A failure posts the response message to the UI thread.
                WeShopReceiverAddressDetailView.getUiHandler(owner.view).post(new ReceiverDetailErrorTask(this, response));
            }
            else
            {
                Intent intent = new Intent();
                // Success returns 10003 with an empty intent and finishes the screen.
                WeShopReceiverAddressDetailView.getActivity(owner.view).setResult(10003, intent);
                WeShopReceiverAddressDetailView.getActivity(owner.view).finish();
            }
            WeShopReceiverAddressDetailView.getLoadingDialog(owner.view).dismiss();
        } catch (Exception e)
        {
            WeShopReceiverAddressDetailView.getLoadingDialog(owner.view).dismiss();
            e.printStackTrace();
        }
    }
}
