/*
 * Handles a tap on the detail page's expand control in one of two ways, chosen by the page's
 * expanded flag.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.view.View;

import cn.ralrotra.client2034370.view.WeShopDetailPageView;

public final class DetailExpandClickListener implements View.OnClickListener {

    private WeShopDetailPageView	view;
	
	public DetailExpandClickListener(WeShopDetailPageView shopDetailPageView) {

        view = shopDetailPageView;
	}

	@Override
    public final void onClick(View v) {

        // When the flag is set, the content is made visible. The arrow is turned 180 degrees only
        // on API 11 and later, where setRotation exists. HeightAnimationTask is then started with
        // the content's absolute height and 15.
        if (WeShopDetailPageView.isExpanded(view)) {

            WeShopDetailPageView.getContentView(view).setVisibility(View.VISIBLE);

            if (Build.VERSION.SDK_INT >= 11) {

                WeShopDetailPageView.getArrowView(view).setRotation(180.0F);
            }

            new HeightAnimationTask(view).execute(new Integer[]{Integer.valueOf(Math.abs(WeShopDetailPageView.getContentView(view).getHeight())), Integer.valueOf(15)});
        } else {

            // Otherwise, and only when DisplayUtil.isReady holds, an action of type 230 is
            // launched with the shop URL plus SkuID and BuyCount. For example, SKU 5 with a count
            // of 2 appends "&SkuID=5&BuyCount=2".
            if (!DisplayUtil.isReady((Context) WeShopDetailPageView.getActivity(view))) {

                return;
            }

            String shopDetailUrl = WeShopDetailPageView.getDetailData(view).shop.url + "&SkuID=" + WeShopDetailPageView.getSkuId(view) + "&BuyCount=" + WeShopDetailPageView.getBuyCountView(view).getValue();
            ActionItem actionItem = new ActionItem();
            actionItem.actionType = 230;
            actionItem.actionParam = shopDetailUrl;
            ActionLauncher.launch(WeShopDetailPageView.getActivity(view), actionItem, null);
        }
    }
}
