package unnamed;

import android.view.animation.AlphaAnimation;

import cn.ralrotra.client2034370.view.WeShopDetailPageView;

/**
 * Posted after a successful delete. It fades the row out over 500 ms, and the listener removes the
 * item when the fade ends (at once when the row is off screen).
 */
final class DeleteAnimationRunnable implements Runnable {

    final ItemDeleteRunnable parent;

    DeleteAnimationRunnable(ItemDeleteRunnable itemdeleterunnable) {
        parent = itemdeleterunnable;
    }

    @Override
    public final void run()
    {
        AlphaAnimation animation = new AlphaAnimation(1.0F, 0.0F);
        animation.setDuration(500L);
        animation.setAnimationListener(new DeleteAnimationListener(this));
        // Fade out the row of the deleted item, relative to the first visible row
        int i = parent.deleteClick.position;
        int j = WeShopDetailPageView.getCommentListView(parent.deleteClick.adapter.view).getFirstVisiblePosition();
        // Example: item position 7 with first visible position 5 is child index 2.
        android.view.View row = WeShopDetailPageView.getCommentListView(parent.deleteClick.adapter.view).getChildAt(i - j);
        // A row scrolled off screen has no view to fade, so the item is removed at once.
        if(row != null)
        {
            row.startAnimation(animation);
        } else
        {
            new DeleteAnimationListener(this).onAnimationEnd(animation);
        }
    }
}
