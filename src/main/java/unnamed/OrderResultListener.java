package unnamed;

import android.content.Intent;

import cn.ralrotra.client2034370.view.WeShopMyOrderView;

public final class OrderResultListener implements ActivityResultCallback
{
    private WeShopMyOrderView  view;

    public OrderResultListener( WeShopMyOrderView view )
    {
        this.view = view;
    }


    @Override
    public final void onActivityResult( int requestCode,
            int resultCode,
            Intent data )
    {
        // Only result code 60235 reloads, and the request code is ignored. The list is emptied (and
        // its list view told so) and paging reset to 1 before the reload thread starts.
        if( resultCode == 60235 )
        {
            WeShopMyOrderView.getOrderList(view).clear();
            if( WeShopMyOrderView.getOrderAdapter(view) != null )
            {
                WeShopMyOrderView.getOrderAdapter(view).notifyDataSetChanged();
            }
            WeShopMyOrderView.setPage(view, 1);
            new Thread(WeShopMyOrderView.getLoadTask(view)).start();
        }
    }

}
