/*
 * Click handler that marks the user info view with action type 232 and then loads the list through
 * MyOrderLoadTask. The item carries FilterType=5 as its action parameter.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client2034370.view.WeShopUserInfoView;

/**
 * 按FilterType=5加载列表的点击监听器;
 */
public final class FilterType5ClickListener  implements View.OnClickListener {
    private WeShopUserInfoView userInfoView;

    public FilterType5ClickListener(WeShopUserInfoView userInfoView){
        this.userInfoView = userInfoView;
    }

    @Override
    public final void onClick(View v) {
        ActionItem actionItem = new ActionItem();
        actionItem.actionType = 232;
        // The view's action type is kept in line with the item's type before the load starts.
        WeShopUserInfoView.setActionType(userInfoView, 232);
        actionItem.actionParam = "FilterType=5";
        new MyOrderLoadTask(WeShopUserInfoView.getActivity(userInfoView),actionItem,1,null,null,null).execute();
    }
}
