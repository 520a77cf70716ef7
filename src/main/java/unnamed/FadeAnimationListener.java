/*
 * Finishes removing a comment once its fade ends. Only onAnimationEnd acts; FadeOutRunnable also
 * calls it directly when the comment's row is not on screen.
 */
package unnamed;

import android.view.animation.Animation;

import cn.ralrotra.client2034370.view.WeShopCommentListView;

final class FadeAnimationListener implements Animation.AnimationListener {

    private FadeOutRunnable outer;

    FadeAnimationListener(FadeOutRunnable p0) {
        super();
        this.outer = p0;
    }

    public final void onAnimationStart(Animation animation) {

    }

    public final void onAnimationEnd(Animation animation) {
        // List.remove(Object) drops only the first equal entry and changes nothing if the comment
        // is already gone; the adapter is notified either way.
        WeShopCommentListView.getComments(this.outer.outer.holder.adapter.view).remove(
                this.outer.outer.holder.comment);
        WeShopCommentListView.getCommentAdapter(this.outer.outer.holder.adapter.view)
                .notifyDataSetChanged();
    }

    public final void onAnimationRepeat(Animation animation) {

    }
}
