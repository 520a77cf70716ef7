/*
 * Submits the order on a worker thread. It gathers the comment, coupon, committed buy count, item
 * and SKU IDs, receiver ID, order identity and delivery choice from the order submit view into a
 * GET URL, sends it and parses the reply. On success it opens either the pay activity or the order
 * result page, both with request code 60234. On a refusal it posts SubmitFailureRunnable to show
 * the server's message; on an exception it only dismisses the progress dialog and logs.
 */
package unnamed;

import android.content.Intent;

import cn.ralrotra.client2034370.BaseActivity;
import cn.ralrotra.client2034370.WeShopPayActivity;
import cn.ralrotra.client2034370.view.WeShopOrderSubmitView;

import java.net.URLEncoder;

final class SubmitOrderTask implements Runnable
{
    final SubmitOrderListener  host;


    SubmitOrderTask( SubmitOrderListener host )
    {
        this.host = host;
    }


    @Override
    public final void run()
    {
        // 提交订单
        try
        {
            if( !WeShopOrderSubmitView.getCommentEdit(host.view).getText().equals("") )
            {
                WeShopOrderSubmitView.setComment(host.view,
                        WeShopOrderSubmitView.getCommentEdit(host.view).getText().toString());
            }

            // A coupon ID of -1 means none. Otherwise "&couponId=" plus the ID is added to the
            // view's order parameters before they are read into the URL; ID 42 appends
            // "&couponId=42".
            if( WeShopOrderSubmitView.getCouponId(host.view) != -1 )
            {
                WeShopOrderSubmitView.appendOrderParams(host.view,
                        "&couponId=" + WeShopOrderSubmitView.getCouponId(host.view));
            }

            // 拼接数据获取
            BaseActivity activity = WeShopOrderSubmitView.getActivity(host.view);
            int buyCount = WeShopOrderSubmitView.getItem(host.view).buyCount;
            long itemId = WeShopOrderSubmitView.getItem(host.view).itemId;
            long skuId = WeShopOrderSubmitView.getItem(host.view).skuId;
            String comment = WeShopOrderSubmitView.getComment(host.view);
            long receiverId = WeShopOrderSubmitView.getReceiverId(host.view);
            String orderIdentity = WeShopOrderSubmitView.getOrderInfo(host.view).orderIdentity;
            String deliver = WeShopOrderSubmitView.getDeliver(host.view);
            // Only the comment is URL-encoded; the other values go in as they are, and the view's
            // order parameters and the common parameters come last.
            String url = UrlConfig.getServerUrl(activity, "")
                    + "/weshop/order/WsOrderSubmit."
                    + UrlConfig.extension + "?BuyCount=" + buyCount
                    + "&ItemId=" + itemId + "&SkuId=" + skuId
                    + "&BuyComment=" + URLEncoder.encode(comment)
                    + "&ReceiverId=" + receiverId + "&OrderIdentity="
                    + orderIdentity + "&deliver=" + deliver
                    + WeShopOrderSubmitView.getOrderParams(host.view)
                    + UrlConfig.getCommonParams(activity);

            // 返回结果分析
            SubmitResult result = new SubmitResult(
                    HttpClient.request(activity, url, 0, true, false));
            // Dismissed once the reply is parsed and before it is inspected, so the dialog closes
            // on both success and refusal.
            WeShopOrderSubmitView.getProgressDialog(host.view).dismiss();

            if( result.status.success )
            {
                // needPay chooses the page. The pay activity gets the first seller's payee UID,
                // the trade ID and the pay type list. Otherwise BaseActivity opens with action
                // type 200003, the buyok flag and the first seller's shop UID.
                if( result.needPay )
                {
                    // 生成订单后转到支付
                    Intent intent = new Intent(
                            WeShopOrderSubmitView.getActivity(host.view),
                            WeShopPayActivity.class);

                    // Only the first seller in the order info is read.
                    intent.putExtra("toUID",
                            WeShopOrderSubmitView.getOrderInfo(host.view).sellers
                                    .get( 0).payeeUid);

                    intent.putExtra("TID", result.tradeId);
                    intent.putExtra("PayTypeList", result.payTypes);

                    WeShopOrderSubmitView.getActivity(host.view).startActivityForResult(
                            intent, 60234);
                }
                else
                {
                    Intent intent = new Intent(
                            WeShopOrderSubmitView.getActivity(host.view),
                            BaseActivity.class);

                    ActionItem actionItem = new ActionItem();
                    actionItem.actionType = 200003;

                    intent.putExtra("buyok", true);
                    intent.putExtra("toUID",
                            WeShopOrderSubmitView.getOrderInfo(host.view).sellers
                                    .get( 0).shopUid);
                    intent.putExtra("ActionItem", actionItem);

                    WeShopOrderSubmitView.getActivity(host.view).startActivityForResult(
                            intent, 60234);
                }
            }
            else
            {
                WeShopOrderSubmitView.getHandler(host.view).post(
                        new SubmitFailureRunnable(this, result));
            }

        }
        catch( Exception e )
        {
            // A failure while building the URL, requesting, parsing or starting a page only closes
            // the dialog and logs; no message is shown.
            WeShopOrderSubmitView.getProgressDialog(host.view).dismiss();

            e.printStackTrace();
        }
    }

}
