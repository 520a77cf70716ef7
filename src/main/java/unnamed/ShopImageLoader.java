/*
 * Requests extra shop data with ApiClient.requestShopExtra, using the view's context and the
 * shop's extraInfo.key. Only a successful status posts ShopImageUpdater, with this runnable and
 * the response, to the page's UI handler. A refused status does nothing, and any exception,
 * including a null extraInfo, is only printed.
 */
package unnamed;

import cn.ralrotra.client2034370.view.WeShopDetailPageView;

/**
 * 在后台请求商铺附加数据的Runnable
 */
public final class ShopImageLoader implements Runnable {
    /**
     * 匿名内部类所在的外部类
     */
    final WeShopDetailPageView view;

    /**
     * 构造函数
     *
     * @param p0 当前匿名内部类所在的外部类
     */
    public ShopImageLoader(WeShopDetailPageView p0) {
        super();
        this.view = p0;
    }

    /**
     * 实现Runnable接口
     */
    @Override
    public final void run() {
        try {
            // 向服务器请求数据
            ApiDataResponse imageInfo = ApiClient.requestShopExtra(view.getContext(),
                    WeShopDetailPageView.getDetailData(view).shop.extraInfo.key);
            // 如果请求成功
            if (imageInfo.status.success) {
                // 主线程更新UI
                WeShopDetailPageView.getUiHandler(view).post(
                        new ShopImageUpdater(this, imageInfo));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
