/*
 * Click handler that loads the list filtered by FilterType=3. It sets action type 232 on both a
 * new ActionItem and the user info view, then starts a MyOrderLoadTask for the view's activity.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client2034370.view.WeShopUserInfoView;

/**
 * 按FilterType=3加载列表的点击监听器;
 */
public final class FilterType3ClickListener implements View.OnClickListener {
    private WeShopUserInfoView userInfoView;

    public FilterType3ClickListener(WeShopUserInfoView userInfoView){
        this.userInfoView = userInfoView;
    }


    @Override
    public final void onClick(View v) {
        ActionItem item = new ActionItem();
        item.actionType = 232;
        // The view's stored action type is updated before the task starts, so it matches the item
        // being loaded.
        WeShopUserInfoView.setActionType(userInfoView, 232);
        item.actionParam = "FilterType=3";
        new MyOrderLoadTask(WeShopUserInfoView.getActivity(userInfoView),item,1,null,null,null).execute();
    }
}
