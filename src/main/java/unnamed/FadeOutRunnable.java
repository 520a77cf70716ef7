package unnamed;

import android.view.View;
import android.view.animation.AlphaAnimation;

import cn.ralrotra.client2034370.view.WeShopCommentListView;

/**
 * 请求成功后对评论项启动淡出动画的Runnable对象
 */
final class FadeOutRunnable implements Runnable {

    /**
     * 匿名内部类所在的外部类
     */
    final CommentDeleteTask outer;

    FadeOutRunnable(CommentDeleteTask x) {
        super();
        this.outer = x;
    }

    public final void run() {
        AlphaAnimation animation = new AlphaAnimation(1.0F, 0.0F);
        animation.setDuration(500L);
        animation.setAnimationListener(new FadeAnimationListener(this));
        // getChildAt takes an index among visible rows, so it is the comment's position now minus
        // first visible, e.g. position 7 with first visible 5 gives child 2. A row scrolled out of
        // sight is removed at once.
        View row = WeShopCommentListView.getListView(outer.holder.adapter.view).getChildAt(
                WeShopCommentListView.getComments(outer.holder.adapter.view).indexOf(this.outer.holder.comment)
                        - WeShopCommentListView.getListView(this.outer.holder.adapter.view)
                        .getFirstVisiblePosition());
        if (row != null) {
            row.startAnimation(animation);
        } else {
            new FadeAnimationListener(this).onAnimationEnd(animation);
        }
    }
}
