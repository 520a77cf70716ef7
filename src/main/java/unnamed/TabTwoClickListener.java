/*
 * Switches the detail page to tab 2 on any click, ignoring the clicked view. TabOneClickListener
 * does the same for tab 1.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client2034370.view.WeShopDetailPageView;

public final class TabTwoClickListener
    implements android.view.View.OnClickListener
{

    private WeShopDetailPageView detailView;

    public TabTwoClickListener(WeShopDetailPageView weshopdetailpageview)
    {
        detailView = weshopdetailpageview;
    }

    @Override
    public final void onClick(View view)
    {
        detailView.setTab(2);
    }
}
