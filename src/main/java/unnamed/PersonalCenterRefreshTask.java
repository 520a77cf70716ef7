/*
 * Runnable that calls the personal center view's refresh when run, so the refresh can be posted to
 * a handler or thread as a task.
 */
package unnamed;

import cn.ralrotra.client2034370.view.WeShopPersonalCenterView;

public final class PersonalCenterRefreshTask
    implements Runnable
{
    public PersonalCenterRefreshTask(WeShopPersonalCenterView weshoppersonalcenterview)
    {
        view = weshoppersonalcenterview;
    }

    @Override
    public final void run()
    {
        WeShopPersonalCenterView.refresh(view);
    }

    private WeShopPersonalCenterView view;
}
