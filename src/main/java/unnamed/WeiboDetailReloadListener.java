/*
 * Callback whose reload passes the detail view's current presenter back to setPresenter, applying
 * the same presenter again through the view's setter.
 */
package unnamed;

import cn.ralrotra.client2034370.view.WeiboDetailPageView;

/**
 * 重新设置微博详情的回调;
 */
public final class WeiboDetailReloadListener  implements ReloadCallback {
    private WeiboDetailPageView detailView;

    public WeiboDetailReloadListener(WeiboDetailPageView detailView){
        this.detailView = detailView;
    }



    @Override
    public final void reload() {
        WeiboDetailPageView.setPresenter(detailView, WeiboDetailPageView.getPresenter(detailView));
    }
}
