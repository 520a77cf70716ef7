package unnamed;

import cn.ralrotra.client2034370.view.WeShopCommentListView;

import java.util.ArrayList;

/**
 * 更新评论列表的任务
 */
public final class CommentListUpdateTask implements Runnable {

    /**
     * 匿名内部类所在的外部类
     */
    private WeShopCommentListView view;

    /**
     * 构造函数
     *
     * @param p0 匿名内部类所在的外部类
     */
    public CommentListUpdateTask(WeShopCommentListView p0) {
        super();
        // Sets the adapter, so this must run on the UI thread. An empty page adds nothing: it sets
        // the adapter when none is set yet, else tells it of the cleared list; loading is cleared.
        this.view = p0;
    }

    /**
     * 开启评论列表更新任务
     */
    public final void run() {
        //如果当前是刷新的返回数据
        if (WeShopCommentListView.isRefreshing(view)) {
            //清空评论列表
            WeShopCommentListView.getComments(view).clear();
        }
        //如果本次返回的评论数据不为空，或还没有适配器
        if (WeShopCommentListView.getCommentPage(view).comments.size() > 0 || WeShopCommentListView.getCommentAdapter(view) == null) {
            //将返回的评论数据存入评论列表中
            for (CommentItem comment : (ArrayList<CommentItem>) WeShopCommentListView.getCommentPage(view).comments) {
                // Appends in response order. A refresh clears the list first, so page 1 replaces
                // it; later pages extend it and reuse the existing adapter.
                WeShopCommentListView.getComments(view).add(comment);
            }
            //如果当前不是第一页
            if (WeShopCommentListView.getPageIndex(view) > 1) {
                //刷新评论列表
                WeShopCommentListView.getCommentAdapter(view).notifyDataSetChanged();
            }
            //如果当前是第一页
            else {
                //初始化评论列表适配器
                WeShopCommentListView.setCommentAdapter(view, new CommentListViewAdapter(view,
                        WeShopCommentListView.getActivity(view), WeShopCommentListView.getListConfig(view),
                        WeShopCommentListView.getComments(view)));
                //为评论列表设置适配器对象
                WeShopCommentListView.getListView(view).setAdapter(
                        WeShopCommentListView.getCommentAdapter(view));
            }
        }
        //如果本次返回的评论数据为空且已有适配器，刷新评论列表
        else {
            WeShopCommentListView.getCommentAdapter(view).notifyDataSetChanged();
        }
        //设置正在加载的标志为false
        WeShopCommentListView.setLoading(view, false);
    }
}
