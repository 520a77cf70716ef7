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
        // Always reloads page 1 with 20 items through the item comment request, whatever the
        // action type. Exceptions from the request leave the list untouched and are only printed.
        try {
            //执行评论加载请求
            CommentPage commentPage = ApiClient.fetchItemComments(WeShopCommentListView.getActivity(view),
                    WeShopCommentListView.getActionItem(view).actionParam, 1, 20);
            //如果当前保存的评论页数据请求成功
            if (WeShopCommentListView.getCommentPage(view).status.success) {
                //清空评论列表
                WeShopCommentListView.getComments(view).clear();
                //设置评论列表数据
                WeShopCommentListView.setCommentPage(view, commentPage);
                //更新评论列表
                WeShopCommentListView.updateList(view);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
