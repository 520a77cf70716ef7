package unnamed;

import android.content.Intent;

import cn.ralrotra.client.view.WeShopOrderDetailPage;

/**
 * Handles activity results for the order detail page. Only result code 60234 leads to any work,
 * and other codes are ignored.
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
        if(j == 60234)
        {
            new Thread(new OrderDetailResultTask(this, j));
        }
    }

    final WeShopOrderDetailPage page;
}
