/*
 * Click handler that launches the action whose type is the order type given at construction, with
 * no action parameter.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client2034370.view.WeShopUserInfoView;

public final class OrderTypeClickListener
    implements android.view.View.OnClickListener
{

    public final void onClick(View v)
    {
        ActionItem actionItem = new ActionItem();
        actionItem.actionType = orderType;
        // Stored on the view so UserInfoActivityResultListener can react by type when this launch
        // returns: 232 reloads the order counts and 200009 reloads the user info.
        WeShopUserInfoView.setActionType(view, orderType);
        ActionLauncher.launch(WeShopUserInfoView.getActivity(view), actionItem, null);
    }

    private WeShopUserInfoView view;
    private int orderType;

    public OrderTypeClickListener(WeShopUserInfoView v, int orderType)
    {
        view = v;
        this.orderType = orderType;
    }
}
