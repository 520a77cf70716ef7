/*
 * Handles the choose-receiver button. It shows the progress dialog, then either opens BaseActivity
 * directly with action type 211 to add a first address, or hands off to OpenReceiverTask on a
 * worker thread to load existing addresses. Both paths start their page with request code 60234.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client2034370.BaseActivity;
import cn.ralrotra.client2034370.view.WeShopOrderSubmitView;

/**
 * 选择收货地址按钮监听
 */
public final class ReceiverClickListener implements View.OnClickListener
{
    /**
     * 提交订单视图
     */
    final WeShopOrderSubmitView  view;


    public ReceiverClickListener( WeShopOrderSubmitView view )
    {
        this.view = view;
    }


    @Override
    public final void onClick( View v )
    {
        WeShopOrderSubmitView.getProgressDialog(view).show();

        // With no saved receiver there is nothing to fetch, so the dialog is dismissed right after
        // the page starts.
        if( !WeShopOrderSubmitView.getOrderInfo(view).hasReceiver )
        {
            Intent intent = new Intent(WeShopOrderSubmitView.getActivity(view),
                    BaseActivity.class);

            intent.putExtra("IsModify", false);
            intent.putExtra("IsFirst", true);

            ActionItem actionItem = new ActionItem();
            actionItem.actionType = 211;

            intent.putExtra("ActionItem", actionItem);

            WeShopOrderSubmitView.getActivity(view).startActivityForResult(intent, 60234);
            WeShopOrderSubmitView.getProgressDialog(view).dismiss();
        }
        else
        {
            new Thread(new OpenReceiverTask(this)).start();
        }
    }

}
