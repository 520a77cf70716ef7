/*
 * Builds an ActionItem of type 200010 with "&shopId=" followed by the shop's shopId and launches
 * it from the page's activity with a null third argument. The hpUid listeners use type 200009 and
 * the hpUid key instead.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client2034370.view.WeShopDetailPageView;

/**
 * 点击后以shopId参数执行交互的监听器
 */
public final class ShopIdClickListener implements View.OnClickListener {
    private WeShopDetailPageView view;
    public ShopIdClickListener(WeShopDetailPageView p){
        super();
        this.view = p;
    }
    public final void onClick(View v){
        ActionItem item = new ActionItem();
        item.actionType = 200010;
        item.actionParam = "&shopId=" + WeShopDetailPageView.getDetailData(view).shop.shopId;
        ActionLauncher.launch(WeShopDetailPageView.getActivity(view),item,null);
    }
}
