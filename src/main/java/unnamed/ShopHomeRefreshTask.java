/*
 * Runnable that calls the shop home view's refresh, so a refresh can be posted or run on another
 * thread.
 */
package unnamed;

import cn.ralrotra.client2034370.view.WeShopShopHomeView;

public final class ShopHomeRefreshTask implements Runnable
{
    public final void run()
    {
        WeShopShopHomeView.refresh(view);
    }

    private WeShopShopHomeView view;

    public ShopHomeRefreshTask(WeShopShopHomeView view)
    {
        this.view = view;
    }
}
