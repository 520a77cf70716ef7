package unnamed;

import android.content.Context;
import android.view.View;

import cn.ralrotra.client2034370.view.WeShopDetailPageView;

/**
 * 商铺详情页面中另一个执行商铺交互数据的监听器
 */
public final class DetailLinkAltClickListener implements View.OnClickListener {

    /**
     * 匿名内部类所在的外部类
     */
    private WeShopDetailPageView view;

    /**
     * 构造函数
     *
     * @param p0 匿名内部类所在的外部类对象
     */
    public DetailLinkAltClickListener(WeShopDetailPageView p0) {
        super();
        this.view = p0;
    }

    /**
     * 实现OnClickListener接口
     */
    @Override
    public final void onClick(View v) {
        // Same behavior as DetailShopNameClickListener: shop.action is launched only after the
        // network check passes; otherwise nothing is launched.
        if (DisplayUtil.isReady((Context) WeShopDetailPageView.getActivity(view))) {
            // 执行商铺的交互数据
            ActionLauncher.launch(WeShopDetailPageView.getActivity(this.view), WeShopDetailPageView.getDetailData(this.view).shop.action, null);
        }
    }
}
