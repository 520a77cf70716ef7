/*
 * Runs on the handler's thread after a failed load. It passes the failed ActionInfo and the detail
 * view's presenter to showResult on the view held by the parent HtmlLoadRunnable.
 */
package unnamed;

import cn.ralrotra.client2034370.view.WeiboDetailPageView;

/**
 * 在主线程显示加载失败结果的任务;
 */
final class ShowResultRunnable implements Runnable {
    private HtmlLoadRunnable parentTask;
    private ActionInfo result;

    ShowResultRunnable(HtmlLoadRunnable parentTask, ActionInfo result){
        this.parentTask = parentTask;
        this.result = result;
    }


    @Override
    public final void run() {
        parentTask.detailView.showResult(WeiboDetailPageView.getPresenter(parentTask.detailView), result);
    }
}
