/*
 * Posted to the UI handler by CommentLoadRunnable when the loaded comment page's status is not
 * successful, it passes that status message to WeShopCommentListView.showMessage with the view's
 * activity.
 */
package unnamed;

import cn.ralrotra.client2034370.view.WeShopCommentListView;

/**
 * 显示评论页请求失败的信息
 */
final class CommentListUpdater implements Runnable {

    /**
     * 匿名内部类所在的外部类
     */
    private CommentLoadRunnable outer;

    CommentListUpdater(CommentLoadRunnable p0) {
        super();
        this.outer = p0;
    }

    @Override
    public final void run() {
        WeShopCommentListView.showMessage(outer.view, WeShopCommentListView.getActivity(outer.view), WeShopCommentListView.getCommentPage(outer.view).status.message);
    }
}
