/*
 * Builds an ActionItem of type 200009 with "&hpUid=" followed by the shop's hpUid, so hpUid 42
 * gives "&hpUid=42". It launches the item from the page's activity with a null third argument.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client2034370.view.WeShopDetailPageView;

/**
 * 点击后以hpUid参数执行交互的监听器
 */
public final class HpUidClickListener implements View.OnClickListener {
    private WeShopDetailPageView view;
    public HpUidClickListener(WeShopDetailPageView page){
        super();
        this.view = page;
    }
    public final void onClick(View v){
        ActionItem item = new ActionItem();
        item.actionType = 200009;
        item.actionParam = "&hpUid=" + WeShopDetailPageView.getDetailData(view).shop.hpUid;
        ActionLauncher.launch(WeShopDetailPageView.getActivity(view),item,null);
    }
}
