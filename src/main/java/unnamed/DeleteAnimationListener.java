/*
 * Finishes a comment deletion once the row's fade ends. It reaches the adapter through the
 * DeleteAnimationRunnable, ItemDeleteRunnable and ItemDeleteClickListener chain, removes the item
 * and refreshes the page's comment adapter.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

import cn.ralrotra.client2034370.view.WeShopDetailPageView;

final class DeleteAnimationListener implements android.view.animation.Animation.AnimationListener {

    private DeleteAnimationRunnable   parent;

    DeleteAnimationListener(DeleteAnimationRunnable deleteanimationrunnable) {
        parent = deleteanimationrunnable;
    }

    @Override
    public final void onAnimationEnd(Animation animation)
    {
        // The removal is by object, so it removes the first entry equal to the item rather than
        // the stored position.
        parent.parent.deleteClick.adapter.comments.remove(parent.parent.deleteClick.item);
        WeShopDetailPageView.getCommentListAdapter(parent.parent.deleteClick.adapter.view).notifyDataSetChanged();
        // Removing the last comment hides the list container and shows the empty view with the
        // no-comments text.
        if (parent.parent.deleteClick.adapter.comments.size() <= 0)
        {
            WeShopDetailPageView.getCommentsContainer(parent.parent.deleteClick.adapter.view).setVisibility(View.GONE);
            WeShopDetailPageView.getNoCommentsView(parent.parent.deleteClick.adapter.view).setVisibility(View.VISIBLE);
            WeShopDetailPageView.getNoCommentsText(parent.parent.deleteClick.adapter.view).setText(R.string.no_comments);
        }
    }

    @Override
    public final void onAnimationRepeat(Animation animation)
    {
    }

    @Override
    public final void onAnimationStart(Animation animation)
    {

    }
}
