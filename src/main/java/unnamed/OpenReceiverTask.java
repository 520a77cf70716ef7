/*
 * Runs on a worker thread after ReceiverClickListener shows the progress dialog. It fetches the
 * user's receiver addresses, starts BaseActivity with action type 210 and those addresses for
 * request code 60234, and dismisses the dialog whether or not this succeeds.
 */
package unnamed;

import android.content.Intent;

import cn.ralrotra.client2034370.BaseActivity;
import cn.ralrotra.client2034370.view.WeShopOrderSubmitView;

/**
 * 打开收货地址 任务
 */
final class OpenReceiverTask implements Runnable
{
    private ReceiverClickListener  outer;


    OpenReceiverTask( ReceiverClickListener outer )
    {
        this.outer = outer;
    }


    @Override
    public final void run()
    {
        try
        {
            // 在线获取收货地址
            ReceiverAddress receiverAddress = ApiClient.getReceiverAddresses(WeShopOrderSubmitView.getActivity(outer.view));

            Intent intent = new Intent(WeShopOrderSubmitView.getActivity(outer.view),
                    BaseActivity.class);

            ActionItem actionItem = new ActionItem();
            actionItem.actionType = 210;

            intent.putExtra("ReceiverInfo", receiverAddress);

            intent.putExtra("ActionItem", actionItem);

            WeShopOrderSubmitView.getActivity(outer.view).startActivityForResult(intent, 60234);
            WeShopOrderSubmitView.getProgressDialog(outer.view).dismiss();
        }
        catch( Exception exception )
        {
            // On any failure no page opens and no message is shown; only the dialog is dismissed.
            exception.printStackTrace();

            WeShopOrderSubmitView.getProgressDialog(outer.view).dismiss();
        }
    }

}
