/*
 * Applies an address chosen on the receiver page to the order submit view. It shows the receiver
 * fields, hides the no-receiver view, fills name, phone and address, and stores the receiver ID.
 * When the city differs from the stored area, it stores the new area and starts RefreshCouponTask
 * to refetch order info.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client2034370.view.WeShopOrderSubmitView;

/**
 * 从收货地址页面获取结果 监听
 */
public final class ReceiverResultListener implements
        ActivityResultCallback
{
    /**
     * 提交订单视图
     */
    final WeShopOrderSubmitView  view;


    public ReceiverResultListener( WeShopOrderSubmitView view )
    {
        this.view = view;
    }


    @Override
    public final void onActivityResult( int requestCode,
            int resultCode,
            Intent data )
    {
        // Only request code 60234 with result code 10002 or 10003 is handled. Any other result, or
        // one without a ReceiverInfo extra, leaves the view unchanged.
        if( requestCode == 60234
                && (resultCode == 10002 || resultCode == 10003) )
        {
            ReceiverInfo receiverInfo = (ReceiverInfo) data.getSerializableExtra("ReceiverInfo");

            if( receiverInfo == null )
            {
                return;
            }

            WeShopOrderSubmitView.getReceiverLabel(view).setVisibility(View.VISIBLE);
            WeShopOrderSubmitView.getReceiverNameText(view).setVisibility(View.VISIBLE);
            WeShopOrderSubmitView.getReceiverPhoneText(view).setVisibility(View.VISIBLE);
            WeShopOrderSubmitView.getReceiverAddressText(view).setVisibility(View.VISIBLE);
            WeShopOrderSubmitView.getNoReceiverView(view).setVisibility(View.GONE);

            WeShopOrderSubmitView.getReceiverNameText(view).setText(receiverInfo.receiverName);
            WeShopOrderSubmitView.getReceiverPhoneText(view).setText(receiverInfo.phoneNumber);
            WeShopOrderSubmitView.getReceiverAddressText(view).setText(receiverInfo.address);

            WeShopOrderSubmitView.setReceiverId(view, receiverInfo.id);

            // 地区变化时重新获取订单信息
            if( WeShopOrderSubmitView.getAreaId(view) != receiverInfo.cityId )
            {
                // Runs only on a city change; the same city keeps the current amounts and makes no
                // request.
                WeShopOrderSubmitView.setAreaId(view, receiverInfo.cityId);

                new Thread(new RefreshCouponTask(this)).start();
            }
        }
    }

}
