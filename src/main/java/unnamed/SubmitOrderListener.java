/*
 * Handles the submit-order button. Without a receiver in the order info it shows a prompt and
 * returns; otherwise it shows the progress dialog and runs SubmitOrderTask on a new thread.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client2034370.view.WeShopOrderSubmitView;

/**
 * 提交订单按钮监听
 */
public final class SubmitOrderListener implements View.OnClickListener
{
    /**
     * 提交订单视图
     */
    final WeShopOrderSubmitView  view;


    public SubmitOrderListener( WeShopOrderSubmitView view )
    {
        this.view = view;
    }


    @Override
    public final void onClick( View v )
    {
        if( WeShopOrderSubmitView.getOrderInfo(view).receiver == null )
        {
            WeShopOrderSubmitView.showMessage(view,
                    WeShopOrderSubmitView.getActivity(view),
                    "请填写收货地址！");
            // Returning here sends no request and leaves the progress dialog hidden.
            return;
        }

        WeShopOrderSubmitView.getProgressDialog(view).show();
        new Thread(new SubmitOrderTask(this)).start();
    }

}
