/*
 * On click, hands the action stored in the submit view's order info to ActionLauncher with the
 * view's activity and a null third argument.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client2034370.view.WeShopOrderSubmitView;

public final class OrderSubmitClickListener implements View.OnClickListener
{
    private WeShopOrderSubmitView submitView;

    public OrderSubmitClickListener(WeShopOrderSubmitView view)
    {
        this.submitView = view;
    }

    @Override
    public final void onClick(View v)
    {
        ActionLauncher.launch(WeShopOrderSubmitView.getActivity(this.submitView), WeShopOrderSubmitView.getOrderInfo(this.submitView).action, null);
    }
}
