/*
 * Callback that asks the detail view's presenter to show the view's currently stored result, such
 * as the one saved by HtmlLoadRunnable.
 */
package unnamed;

import cn.ralrotra.client2034370.view.WeiboDetailPageView;

/**
 * 用当前结果刷新微博详情的回调;
 */
public final class WeiboDetailRefreshListener  implements ActionCallback {
    private WeiboDetailPageView detailView;

    public WeiboDetailRefreshListener(WeiboDetailPageView detailView){
        this.detailView = detailView;
    }

    @Override
    public final void onAction() {
        WeiboDetailPageView.getPresenter(detailView).showActionInfo(WeiboDetailPageView.getResult(detailView));
    }
}
