/*
 * Reloads the comment list from page 1, 20 per page, using ApiClient.fetchItemComments whatever
 * the action type. On a successful status it posts a clearing step to the UI handler, then stores
 * the page, its page count and index and the allLoaded flag on the view, and calls updateList. A
 * refused status changes nothing, and exceptions are only printed.
 */
package unnamed;

import cn.ralrotra.client2034370.view.WeShopCommentListView;

/**
 * 刷新评论的任务
 */
public final class CommentRefreshTask implements Runnable {

    /**
     * 匿名内部类所在的外部类
     */
    private WeShopCommentListView view;

    /**
     * 构造函数
     *
     * @param p0 匿名内部类所在的外部类
     */
    public CommentRefreshTask(WeShopCommentListView p0) {
        super();
        this.view = p0;
    }

    /**
     * 开启评论刷新任务
     */
    public final void run() {
        try {
            //执行评论加载请求
            CommentPage commentPage = ApiClient.fetchItemComments(WeShopCommentListView.getActivity(view),
                    WeShopCommentListView.getActionItem(view).actionParam, 1, 20);
            //如果本次评论页数据请求成功
            if (commentPage.status.success) {
                //在主线程清空评论列表
                WeShopCommentListView.getUiHandler(view).post(new Runnable() {
                    // Runs later on the handler, not on this thread; the adapter can still be null
                    // if no page has been shown yet, hence the check before notifying.
                    public void run() {
                        WeShopCommentListView.getComments(view).clear();
                        if (WeShopCommentListView.getCommentAdapter(view) != null) {
                            WeShopCommentListView.getCommentAdapter(view).notifyDataSetChanged();
                        }
                    }
                });
                //设置评论列表数据
                WeShopCommentListView.setCommentPage(view, commentPage);
                //页码从返回的第一页重新计
                WeShopCommentListView.setPageCount(view, commentPage.pageInfo.pageCount);
                WeShopCommentListView.setPageIndex(view, commentPage.pageInfo.pageIndex);
                // For example, a response with pageIndex 1 and pageCount 1 marks the list fully
                // loaded at once.
                WeShopCommentListView.getListView(view).allLoaded = commentPage.pageInfo.pageIndex == commentPage.pageInfo.pageCount;
                //更新评论列表
                WeShopCommentListView.updateList(view);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
