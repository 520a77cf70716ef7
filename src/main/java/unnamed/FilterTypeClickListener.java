/*
 * Click handler on the user-info screen that opens an order list filtered by FilterType=6 under
 * action type 232.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client2034370.view.WeShopUserInfoView;

public final class FilterTypeClickListener
    implements android.view.View.OnClickListener
{

    public final void onClick(View v)
    {
        ActionItem actionItem = new ActionItem();
        actionItem.actionType = 232;
        // Recording 232 on the view makes UserInfoActivityResultListener reload the order counts
        // when the opened screen returns.
        WeShopUserInfoView.setActionType(view, 232);
        actionItem.actionParam = "FilterType=6";
        MyOrderLoadTask task = new MyOrderLoadTask(WeShopUserInfoView.getActivity(view), actionItem, 1, null, null, null);
        task.execute();
    }


    private WeShopUserInfoView view;
    public FilterTypeClickListener(WeShopUserInfoView view)
    {
        this.view = view;
    }
}
