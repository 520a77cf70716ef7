package unnamed;

import cn.ralrotra.client2034370.view.WeShopPersonalCenterView;

public final class HidePersonalViewTask implements Runnable {

    public HidePersonalViewTask(WeShopPersonalCenterView weshoppersonalcenterview)
    {
        view = weshoppersonalcenterview;
    }

    @Override
    public final void run()
    {
        // 8 is View.GONE, so the panel is hidden and takes no layout space.
        WeShopPersonalCenterView.getPanel(view).setVisibility(8);
    }

    private WeShopPersonalCenterView view;
}
