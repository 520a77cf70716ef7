/*
 * Loads one page of comments, 20 per page, for the list view's current page index and stores it on
 * the view. Action type 222 selects ApiClient.fetchItemComments and any other type selects
 * fetchComments, both keyed by actionParam. On success it copies pageCount and pageIndex from the
 * response, sets the list's allLoaded flag when the two are equal and calls updateList. A refused
 * status posts CommentListUpdater to the UI handler, and an exception posts
 * CommentLoadErrorRunnable. The loading flag goes true before any request is made.
 */
package unnamed;

import cn.ralrotra.client2034370.view.WeShopCommentListView;

/**
 * 加载评论的任务
 */
public final class CommentLoadRunnable implements Runnable {
    /**
     * 匿名内部类所在的外部类
     */
    final WeShopCommentListView view;

    /**
     * 构造函数
     *
     * @param p0 匿名内部类所在的外部类
     */
    public CommentLoadRunnable(WeShopCommentListView p0) {
        super();
        this.view = p0;
    }

    /**
     * 开启评论加载任务
     */
    public final void run() {
        //将正在加载的标记设为true
        WeShopCommentListView.setLoading(view, true);
        // Anything thrown by either fetch, or by reading status or pageInfo from the stored page,
        // lands in the catch below.
        try {
            //如果请求类型为222
            if (WeShopCommentListView.getActionItem(view).actionType == 222) {
                //执行评论加载请求
                CommentPage commentPage = ApiClient.fetchItemComments(WeShopCommentListView.getActivity(view),
                        WeShopCommentListView.getActionItem(view).actionParam, WeShopCommentListView.getPageIndex(view), 20);
                //设置评论列表数据
                WeShopCommentListView.setCommentPage(view, commentPage);
            } else {
                CommentPage commentPage2 = ApiClient.fetchComments(WeShopCommentListView.getActivity(view),
                        WeShopCommentListView.getActionItem(view).actionParam, WeShopCommentListView.getPageIndex(view), 20);
                //设置评论列表数据
                WeShopCommentListView.setCommentPage(view, commentPage2);
            }
            //如果评论页数据请求没有成功
            if (!WeShopCommentListView.getCommentPage(view).status.success) {
                //在主线程显示错误信息
                WeShopCommentListView.getUiHandler(view).post(new CommentListUpdater(this));
                // Returns before page count, page index, allLoaded and the list itself are
                // updated, so these keep their earlier values.
                return;
            }
            //返回数据中的总页数
            WeShopCommentListView.setPageCount(view, WeShopCommentListView.getCommentPage(view).pageInfo.pageCount);
            //返回当前页码
            WeShopCommentListView.setPageIndex(view, WeShopCommentListView.getCommentPage(view).pageInfo.pageIndex);
            //如果已是最后一页，标记列表已全部加载
            if (WeShopCommentListView.getPageIndex(view) == WeShopCommentListView.getPageCount(view)) {
                // For example, pageIndex 3 with pageCount 3 marks the list fully loaded, while 2
                // of 3 leaves allLoaded false so more can be fetched.
                WeShopCommentListView.getListView(view).allLoaded = true;
            }
            //否则标记列表未全部加载
            else {
                WeShopCommentListView.getListView(view).allLoaded = false;
            }
            //更新评论列表
            WeShopCommentListView.updateList(view);
        } catch (Exception ex) {
            //将正在加载的标记设为false
            WeShopCommentListView.setLoading(view, false);
            //在主线程显示错误信息
            WeShopCommentListView.getUiHandler(view).post(new CommentLoadErrorRunnable(this, ex));
        }
    }
}
