/*
 * On click, launches the action of the ShopLink at index 1 of the detail data's links; at least
 * two links must be present, or get(1) throws.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client2034370.view.WeShopDetailPageView;

public final class SecondItemClickListener implements View.OnClickListener {
    private WeShopDetailPageView view;
    public SecondItemClickListener(WeShopDetailPageView p){
        super();
        this.view = p;
    }
    public final void onClick(View v){
        ActionLauncher.launch(WeShopDetailPageView.getActivity(view),((ShopLink) WeShopDetailPageView.getDetailData(view).links.get(1)).action,null);
    }
}
