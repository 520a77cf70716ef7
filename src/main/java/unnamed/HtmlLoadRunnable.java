/*
 * Loads content for a WeiboDetailPageView's request through ApiClient.loadContentInfo and stores
 * the result on the view. A loading flag on the view stops overlapping runs. A failed action goes
 * to ShowResultRunnable and an exception goes to ShowErrorRunnable. Both are posted to the view's
 * handler, so the display work runs on that handler's thread.
 */
package unnamed;

import cn.ralrotra.client2034370.view.WeiboDetailPageView;

/**
 * 加载网页内容的后台任务;
 */
public final  class HtmlLoadRunnable  implements Runnable {
    final WeiboDetailPageView detailView;

    public HtmlLoadRunnable(WeiboDetailPageView detailView){
        this.detailView = detailView;
    }

    @Override
    public final void run() {
        // If a load is already in progress, a second call returns at once and does nothing.
        if (WeiboDetailPageView.isLoading(detailView))
            return;
        WeiboDetailPageView.setLoading(detailView, true);
        ApiClient.log("ZhuiDebug", "StartLoadingHtml");
        try {
            WeiboDetailPageView.setResult(detailView, ApiClient.loadContentInfo(WeiboDetailPageView.getPresenter(detailView),WeiboDetailPageView.getRequest(detailView).sourceId, WeiboDetailPageView.getRequest(detailView).actionId, "", WeiboDetailPageView.getRequest(detailView).actionParam, 1, 0, "", "", 200, WeiboDetailPageView.getRequest(detailView), true));
            ApiClient.log("ZhuiDebug", "EndLoadingHtml");
            // A failed action is posted for display through the handler and is not applied to the
            // view here.
            if (!WeiboDetailPageView.getResult(detailView).actionInfo.success) {
                ActionInfo info = WeiboDetailPageView.getResult(detailView).actionInfo;
                WeiboDetailPageView.getHandler(detailView).post(new ShowResultRunnable(this,info));
                return;
            }
            // Content is set only after a successful result, and then the loading flag is cleared
            // and the dialog dismissed.
            WeiboDetailPageView.setContent(detailView, WeiboDetailPageView.getPresenter(detailView), WeiboDetailPageView.getResult(detailView)
                    .title);
            WeiboDetailPageView.setLoading(detailView, false);
            WeiboDetailPageView.getDialog(detailView).dismiss();
        } catch (Exception e) {
            e.printStackTrace();
            WeiboDetailPageView.setLoading(detailView, false);
            WeiboDetailPageView.getDialog(detailView).dismiss();
            WeiboDetailPageView.getHandler(detailView).post(new ShowErrorRunnable(this,e));
        }
    }
}
