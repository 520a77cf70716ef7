/*
 * On click, marks the second action of the page's order detail as disabled, then launches that
 * action on the host activity.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client2034370.view.WeShopOrderDetailPage;

public final class OrderDetailLastItemClickListener
    implements android.view.View.OnClickListener
{
    public OrderDetailLastItemClickListener(WeShopOrderDetailPage weshoporderdetailpage)
    {
        page = weshoporderdetailpage;
    }

    @Override
    public final void onClick(View view)
    {
        ((ActionItem)WeShopOrderDetailPage.getDetail(page).actions.get(1)).enabled = false;
        // The detail must hold at least two actions, or get(1) throws.
        ActionLauncher.launch(WeShopOrderDetailPage.getHostActivity(page), (ActionItem)WeShopOrderDetailPage.getDetail(page).actions.get(1), null);
    }

    private WeShopOrderDetailPage page;
}
