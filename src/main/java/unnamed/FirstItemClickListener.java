/*
 * On click, launches the action of the first ShopLink in the detail data's links; the list must
 * hold at least one entry, or get(0) throws.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client2034370.view.WeShopDetailPageView;

public final class FirstItemClickListener implements View.OnClickListener {
    private WeShopDetailPageView view;
    public FirstItemClickListener(WeShopDetailPageView page){
        super();
        this.view = page;
    }
    public final void onClick(View v){
        ActionLauncher.launch(WeShopDetailPageView.getActivity(view),((ShopLink) WeShopDetailPageView.getDetailData(view).links.get(0)).action,null);
    }
}
