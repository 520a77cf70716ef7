/*
 * Runnable that sets the personal center view's panel to GONE when run. It touches a view, so it
 * must run on the thread that owns that view hierarchy.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client2034370.view.WeShopPersonalCenterView;

public final class HidePersonalViewTask implements Runnable {

    public HidePersonalViewTask(WeShopPersonalCenterView weshoppersonalcenterview)
    {
        view = weshoppersonalcenterview;
    }

    @Override
    public final void run()
    {
        // GONE hides the panel and frees its layout space.
        WeShopPersonalCenterView.getPanel(view).setVisibility(View.GONE);
    }

    private WeShopPersonalCenterView view;
}
