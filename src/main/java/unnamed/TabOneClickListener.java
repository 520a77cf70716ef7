/*
 * Switches the detail page to tab 1 on any click, ignoring the clicked view. TabTwoClickListener
 * does the same for tab 2.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client2034370.view.WeShopDetailPageView;

public final class TabOneClickListener
    implements android.view.View.OnClickListener
{

    private WeShopDetailPageView detailView;

    public TabOneClickListener(WeShopDetailPageView weshopdetailpageview)
    {
        detailView = weshopdetailpageview;
    }

    @Override
    public final void onClick(View view)
    {
        detailView.setTab(1);
    }
}
