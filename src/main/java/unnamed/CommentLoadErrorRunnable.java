/*
 * Posted by CommentLoadRunnable after its load throws, when the loading flag is already false. It
 * passes the exception's getMessage text to WeShopCommentListView.showMessage; that text can be
 * null for an exception built without a message.
 */
package unnamed;

import cn.ralrotra.client2034370.view.WeShopCommentListView;

/**
 * 评论加载出错
 */
final class CommentLoadErrorRunnable implements Runnable {

    /**
     * 匿名内部类所在的外部类
     */
    private CommentLoadRunnable outer;

    /**
     * 加载时抛出的异常
     */
    private Exception exception;

    /**
     * 构造函数
     *
     * @param p0 当前内部类所在的外部类
     * @param p1 异常对象
     */
    CommentLoadErrorRunnable(CommentLoadRunnable p0, Exception p1) {
        super();
        this.outer = p0;
        this.exception = p1;
    }

    @Override
    public final void run() {
        //显示评论加载失败的信息
        WeShopCommentListView.showMessage(outer.view, WeShopCommentListView.getActivity(outer.view), exception.getMessage());
    }
}
