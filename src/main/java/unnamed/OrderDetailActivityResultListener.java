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
    public final void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        if(requestCode == 60234)
        {
            new Thread(new OrderDetailResultTask(this, resultCode)).start();
        }
    }

    final WeShopOrderDetailPage page;
}
