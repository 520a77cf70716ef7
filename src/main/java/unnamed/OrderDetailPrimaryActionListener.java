/*
 * Click listener that launches the action item fixed at construction on the page's host activity,
 * passing null as third argument; later changes to the page's actions don't affect it.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client2034370.view.WeShopOrderDetailPage;

public final class OrderDetailPrimaryActionListener
    implements android.view.View.OnClickListener
{
    public OrderDetailPrimaryActionListener(WeShopOrderDetailPage weshoporderdetailpage, ActionItem actionitem1)
    {
        page = weshoporderdetailpage;
        item = actionitem1;
    }

    @Override
    public final void onClick(View view)
    {
        ActionLauncher.launch(WeShopOrderDetailPage.getHostActivity(page), item, null);
    }

    private WeShopOrderDetailPage page;
    private ActionItem item;
}
