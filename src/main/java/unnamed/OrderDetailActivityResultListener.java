package unnamed;

import android.content.Intent;

import cn.ralrotra.client2034370.view.WeShopOrderDetailPage;

/**
 * Handles activity results for the order detail page. Only request code 60234 (a screen the page
 * opened for a result) leads to any work; the task reloads the detail when its result is 60235.
 * Other codes are ignored.
 */
public final class OrderDetailActivityResultListener
    implements ActivityResultCallback
{
    public OrderDetailActivityResultListener(WeShopOrderDetailPage weshoporderdetailpage)
    {
        page = weshoporderdetailpage;
    }

    @Override
    public final void onActivityResult(int i, int j, Intent intent)
    {
        if(i == 60234)
        {
            new Thread(new OrderDetailResultTask(this, j)).start();
        }
    }

    final WeShopOrderDetailPage page;
}
