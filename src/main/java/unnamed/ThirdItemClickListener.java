/*
 * On click, launches the action of the ShopLink at index 2 of the detail data's links through
 * ActionLauncher.launch with a null third argument. A list with fewer than three links makes
 * get(2) throw.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client2034370.view.WeShopDetailPageView;

/**
 * 商铺详情页面中第三个选项的监听器
 */
public final class ThirdItemClickListener implements View.OnClickListener {
    /**
     * 匿名内部类所在的外部类
     */
    private WeShopDetailPageView view;
    /**
     * 构造函数
     * @param p0 匿名内部类所在的外部类对象
     */
    public ThirdItemClickListener(WeShopDetailPageView p0){
        super();
        this.view = p0;
    }
    /**
     * 实现OnClickListener接口
     */
    public final void onClick(View v){
        ActionLauncher.launch(WeShopDetailPageView.getActivity(view),
                ((ShopLink) WeShopDetailPageView.getDetailData(view).links.get(2)).action,null);
    }
}
